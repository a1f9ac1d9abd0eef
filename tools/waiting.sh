#!/usr/bin/env bash
# Rewrites waiting.txt: the .java files of src/main/java and stubs/ that do not compile yet, found by
# compiling the rest again until nothing more fails (a file that names a waiting file waits too).
# The .kt files of waiting.txt stay as they are (kotlinc checks them in the build).
set -u
cd "$(dirname "$0")/.."
tools/compile-all.sh target/compile-all.txt >/dev/null
cp=$(cat target/cp.txt)
tmp=$(mktemp -d)
find src/main/java stubs -name '*.java' 2>/dev/null | sort > "$tmp/all"
: > "$tmp/wait"
while :; do
  comm -23 "$tmp/all" "$tmp/wait" > "$tmp/active"
  rm -rf "$tmp/classes" && mkdir "$tmp/classes"
  javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -implicit:none -sourcepath "" \
    -cp "target/compile-all/r:$cp" -d "$tmp/classes" @"$tmp/active" > "$tmp/out" 2>&1
  grep -oE "^(src|stubs)/[^:]+\.java" "$tmp/out" | sort -u > "$tmp/bad"
  [ -s "$tmp/bad" ] || break
  sort -u "$tmp/wait" "$tmp/bad" -o "$tmp/wait"
done
{ grep '^#' waiting.txt; { cat "$tmp/wait"; grep '\.kt$' waiting.txt; } | sort; } > "$tmp/new"
mv "$tmp/new" waiting.txt
rm -rf "$tmp"
echo "waiting: $(grep -vc '^#' waiting.txt) files"
