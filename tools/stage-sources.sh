#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) before aapt: copies src/main/java to
# target/staged/main, less the first-commit files that are not yet in the build (one path a
# line, relative to src/main/java, in tools/not-built/*.txt, one list per area; '#' starts a comment).
set -euo pipefail
T=${1:?usage: stage-sources.sh <project.build.directory>}
B=$(cd "$(dirname "$0")/.." && pwd)
OUT=$T/staged/main
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$B/src/main/java/." "$OUT/"
n=0
while IFS= read -r f; do
  f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
  [ -n "$f" ] || continue
  rm -f "$OUT/$f"; n=$((n+1))
done < <(cat "$B"/tools/not-built/*.txt)
echo "stage-sources.sh: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files staged, $n left out (tools/not-built/)"
