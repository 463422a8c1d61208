#!/bin/bash
# javac for maven-compiler-plugin's forked java-compile: runs the JDK's javac with the plugin's arguments and appends
# the class names that tools/dagger-kotlin-roots.py listed in <build>/dagger-kotlin-roots.txt (the Kotlin Dagger
# modules and assisted factories), so that dagger-compiler processes them from their class files. <build> is the
# folder of the -d output (<build>/classes) named in the plugin's argument file.
set -euo pipefail
JAVAC="${JAVA_HOME:+$JAVA_HOME/bin/}javac"
roots=()
for a in "$@"; do
  if [[ "$a" == @* && -f "${a#@}" ]]; then
    out=$(grep -A1 -x -e '-d' -e '"-d"' "${a#@}" | tail -n 1 | tr -d '"' || true)
    list="$(dirname "$out")/dagger-kotlin-roots.txt"
    if [ -n "$out" ] && [ -f "$list" ]; then mapfile -t roots < "$list"; fi
  fi
done
exec "$JAVAC" "$@" "${roots[@]}"
