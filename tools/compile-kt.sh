#!/usr/bin/env bash
# Checks the Kotlin files of the tree (waiting list ignored) against the whole Java tree, as the build's
# kotlin-maven-plugin would, and prints kotlinc's errors. Run tools/compile-all.sh once first.
# Usage: tools/compile-kt.sh [out-file]
set -u
cd "$(dirname "$0")/.."
out=${1:-target/compile-kt.txt}
tmp=$(mktemp -d)
tools/kotlinc.sh -cp "target/compile-all/r:$(cat target/cp.txt)" -d "$tmp" \
  $(find src/main/java stubs -name '*.kt') src/main/java > "$out" 2>&1
rm -rf "$tmp"
grep -c "error:" "$out"
