#!/usr/bin/env bash
# Checks the Kotlin files of the tree (waiting list ignored) against the whole Java tree, as the build's
# kotlin-maven-plugin would, and prints kotlinc's errors. Run tools/compile-all.sh once first.
# Usage: tools/compile-kt.sh [out-file]
set -u
cd "$(dirname "$0")/.."
out=${1:-target/compile-kt.txt}
R=~/.m2/repository/org/jetbrains
V=2.2.0
KC="$R/kotlin/kotlin-compiler-embeddable/$V/kotlin-compiler-embeddable-$V.jar:$R/kotlin/kotlin-stdlib/$V/kotlin-stdlib-$V.jar"
KC="$KC:$R/kotlin/kotlin-script-runtime/$V/kotlin-script-runtime-$V.jar:$R/kotlin/kotlin-daemon-embeddable/$V/kotlin-daemon-embeddable-$V.jar"
KC="$KC:$R/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$(find ~/.m2 -name 'kotlinx-coroutines-core-jvm-1.8*.jar' | head -1)"
KC="$KC:$(find ~/.m2 -name 'annotations-13.0.jar' | head -1)"
tmp=$(mktemp -d)
java -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -jvm-target 17 \
  -cp "target/compile-all/r:$(cat target/cp.txt)" -d "$tmp" $(find src/main/java stubs -name '*.kt') src/main/java > "$out" 2>&1
rm -rf "$tmp"
grep -c "error:" "$out"
