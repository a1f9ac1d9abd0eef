#!/usr/bin/env bash
# Rewrites waiting.txt: the .java and .kt files of src/main/java and stubs/ that do not compile yet, found
# by compiling the rest (kotlinc, then javac with its classes, as the build does) again until nothing
# more fails (a file that names a waiting file waits too).
set -u
cd "$(dirname "$0")/.."
tools/compile-all.sh target/compile-all.txt >/dev/null
cp=$(cat target/cp.txt)
tmp=$(mktemp -d)
find src/main/java stubs \( -name '*.java' -o -name '*.kt' \) 2>/dev/null | sort > "$tmp/all"
: > "$tmp/wait"
while :; do
  comm -23 "$tmp/all" "$tmp/wait" > "$tmp/active"
  grep '\.java$' "$tmp/active" > "$tmp/java"
  rm -rf "$tmp/classes" && mkdir "$tmp/classes"
  : > "$tmp/bad"
  if grep -q '\.kt$' "$tmp/active"; then
    tools/kotlinc.sh -cp "target/compile-all/r:$cp" -d "$tmp/classes" $(cat "$tmp/active") > "$tmp/ktout" 2>&1
    grep -E "^(src|stubs)/[^:]+\.kt:[0-9:]+ error" "$tmp/ktout" | grep -oE "^(src|stubs)/[^:]+\.kt" | sort -u > "$tmp/bad"
    if [ ! -s "$tmp/bad" ] && ! ls "$tmp/classes"/* >/dev/null 2>&1; then grep '\.kt$' "$tmp/active" > "$tmp/bad"; fi
  fi
  javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -implicit:none -sourcepath "" \
    -cp "target/compile-all/r:$cp:$tmp/classes" -d "$tmp/classes" @"$tmp/java" > "$tmp/out" 2>&1
  grep -E "^(src|stubs)/[^:]+\.java:[0-9]+: error" "$tmp/out" | grep -oE "^(src|stubs)/[^:]+\.java" | sort -u >> "$tmp/bad"
  [ -s "$tmp/bad" ] || break
  sort -u "$tmp/wait" "$tmp/bad" -o "$tmp/wait"
done
{ grep '^#' waiting.txt; cat "$tmp/wait"; } > "$tmp/new"
mv "$tmp/new" waiting.txt
rm -rf "$tmp"
echo "waiting: $(grep -vc '^#' waiting.txt) files"
