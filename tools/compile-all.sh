#!/usr/bin/env bash
# Compiles the whole tree, waiting list ignored, and prints javac's errors: what the tree still lacks.
# Kotlin's errors go to <out-file>.kt. Usage: tools/compile-all.sh [out-file]   (it runs tools/prepare.py first)
set -u
cd "$(dirname "$0")/.."
out=${1:-target/compile-all.txt}
mkdir -p target/compile-all/r
exec 9>target/compile-all/lock
flock 9
python3 tools/prepare.py >/dev/null 2>&1 || echo "warning: tools/prepare.py failed (see its output); the last good R is used" >&2
[ -f target/cp.txt ] || mvn -q -f app.pom.xml dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
if [ ! -f target/compile-all/r.stamp ] || [ target/resources.ap_ -nt target/compile-all/r.stamp ]; then
  rm -rf target/compile-all/r && mkdir -p target/compile-all/r
  find target/generated-sources/r -name '*.java' > target/compile-all/r-files.txt
  javac -nowarn -proc:none -d target/compile-all/r @target/compile-all/r-files.txt && touch target/compile-all/r.stamp
fi
flock -u 9
classes=$(mktemp -d)
# the Kotlin files first, as the build does, so that Java callers of their classes resolve
mkdir "$classes.kt"
tools/kotlinc.sh -cp "target/compile-all/r:$(cat target/cp.txt)" -d "$classes.kt" \
  $(find src/main/java stubs -name '*.kt') src/main/java > "$out.kt" 2>&1
find src/main/java stubs -name '*.java' 2>/dev/null > "$classes.files"
javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -implicit:none -sourcepath "" \
  -cp "target/compile-all/r:$(cat target/cp.txt):$classes.kt" -d "$classes" \
  @"$classes.files" > "$out" 2>&1
rm -rf "$classes" "$classes.files" "$classes.kt"
grep -c "error:" "$out"
