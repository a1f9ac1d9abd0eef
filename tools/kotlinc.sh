#!/usr/bin/env bash
# Runs the Kotlin compiler that kotlin-maven-plugin uses (from the local Maven repository) with the given
# arguments, e.g. tools/kotlinc.sh -cp <classpath> -d <dir> <files or folders>.
R=~/.m2/repository/org/jetbrains
V=2.2.0
KC="$R/kotlin/kotlin-compiler-embeddable/$V/kotlin-compiler-embeddable-$V.jar:$R/kotlin/kotlin-stdlib/$V/kotlin-stdlib-$V.jar"
KC="$KC:$R/kotlin/kotlin-script-runtime/$V/kotlin-script-runtime-$V.jar:$R/kotlin/kotlin-daemon-embeddable/$V/kotlin-daemon-embeddable-$V.jar"
KC="$KC:$R/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$(find ~/.m2 -name 'kotlinx-coroutines-core-jvm-1.8*.jar' | head -1)"
KC="$KC:$(find ~/.m2 -name 'annotations-13.0.jar' | head -1)"
exec java -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -jvm-target 17 "$@"
