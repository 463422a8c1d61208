#!/bin/bash
# Shows the compile errors of the WHOLE tree, as if left-out.txt held only the files that stay out for good (lines whose
# reason starts with "stays out", and Realm's generated proxies): kotlinc over all sources, then javac over all Java sources against the Kotlin classes of
# the whole-tree kotlinc when it succeeds (target-all/classes), else of the last normal build (target/classes). Files that depend on one another in a loop can only enter the build together;
# this shows what still stands between them. Usage: tools/all-errors.sh [path prefix ...]   (prints errors of those paths,
# then counts per top folder). Builds into target-all/; run a normal `mvn -o compile` first so target/classes is fresh.
set -uo pipefail
cd "$(dirname "$0")/.."
grep -E '^\S+\s+(stays out|.*replaced by stubs/realm)' left-out.txt > target-all.leftout 2>/dev/null || : > target-all.leftout
mkdir -p target-all
LEFT_OUT=target-all.leftout mvn -B -o -Dkotlin.compiler.daemon=false -DbuildDir=$PWD/target-all compile > target-all/kotlin.log 2>&1
grep -E '^\[ERROR\] file:' target-all/kotlin.log | sed 's|^\[ERROR\] file://[^ ]*/src-build/|K |' > target-all/errors.txt
CP=$(cat target/classpath.txt 2>/dev/null || mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout 2>/dev/null)
find target-all/src-build -name '*.java' > target-all/java-files.txt
mkdir -p target-all/javac-out
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d target-all/javac-out \
  -cp "target-all/classes:target/classes:$CP:$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar)" \
  -sourcepath target-all/src-build:target-all/generated-sources/r @target-all/java-files.txt 2>&1 \
  | grep -E '^target-all/src-build/.*\.java:[0-9]+: error' | sed 's|^target-all/src-build/|J |' >> target-all/errors.txt
for p in "$@"; do grep -E "^[KJ] $p" target-all/errors.txt; done
echo "== errors per top folder (K = kotlinc, J = javac):"
awk '{split($2, a, "/"); k=a[1]; if (k=="app"||k=="de") k=k"/"a[2]; if (a[2]=="elmenex") k=k"/"a[3]"/"a[4]"/"a[5]; print k}' target-all/errors.txt | sort | uniq -c | sort -rn | head -60
echo "total: $(wc -l < target-all/errors.txt) errors in $(awk '{sub(/:.*/, "", $2); print $2}' target-all/errors.txt | sort -u | wc -l) files"
