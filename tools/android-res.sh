#!/bin/bash
# Run by exec-maven-plugin in generate-sources (argument: the build folder, target by default), after
# maven-dependency-plugin copied every AAR to <build>/aar/<g>.<a>.aar and android-all 14 to <build>/fw/.
# Needs Debian's aapt (apt-get install -y aapt), python3 and the JDK's jar.
#  1) the sources that build: src/main/java and each stubs/<name>/ (hard links) into <build>/src-build, less the
#     files that left-out.txt names;
#  2) explodes each AAR and puts its classes (classes.jar, libs/*.jar) into <build>/classes;
#  3) makes the AARs' res/ digestible for aapt v1 (tools/aar-res.py) and runs aapt: R.java for the app and every library
#     package (--extra-packages), plus <build>/resources.apk, linked against the API-34 framework resources of android-all 14;
#     Then tools/res-holders.py writes the resource-holder classes (StringIds, ViewIds, ...) from the core R, and
#     tools/bindings.py the ViewBinding classes from their layouts;
#  4) writes com/android/tools/test_config.properties (Robolectric's build-system API) into <build>/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}"); AAR=$T/aar; APP_PKG=de.elmenex.imm
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/fw
# 1) sources
rm -rf $T/src-build; mkdir -p $T/src-build
# (the stubs come after the left-out files of src/main/java are gone: a stub may stand in for one of them)
cp -al src/main/java/. $T/src-build/
sed -e 's/#.*//' "${LEFT_OUT:-left-out.txt}" | awk 'NF {print $1}' | { grep '^src/main/java/' || true; } | while read -r p; do rm -f "$T/src-build/${p#src/main/java/}"; done
for s in stubs/*/; do [ -d "$s" ] && cp -alf "$s". $T/src-build/; done
sed -e 's/#.*//' "${LEFT_OUT:-left-out.txt}" | awk 'NF {print $1}' | { grep '^stubs/' || true; } | while read -r p; do q=${p#stubs/}; rm -f "$T/src-build/${q#*/}"; done
# 2) AAR classes; framework resources: aapt v1 cannot read the android-all jar itself, nor API 35's resources.arsc; API 34's it reads
FW=$T/fw/framework-res-34.apk
if [ ! -f $FW ]; then
  (cd $T/fw && jar xf android-all-*.jar resources.arsc AndroidManifest.xml && jar -c0Mf framework-res-34.apk resources.arsc AndroidManifest.xml && rm resources.arsc AndroidManifest.xml)
fi
for f in $AAR/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$f")")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd $T/classes && jar xf "$j"); fi
    done
  fi
done
# 3) resources; the old support library (dm7's dependency) brings classes only: its res/ repeats androidx's attributes
LIBS=(); for d in $AAR/*/; do case "$(basename "$d")" in com.android.support.*) ;; *) LIBS+=("$d") ;; esac; done
python3 tools/aar-res.py $FW $T/aar-res "${LIBS[@]}"
RES=(-S src/main/res); PKGS=(de.elmenex.messeapp.core)
for d in "${LIBS[@]}"; do
  n=$(basename "$d"); [ -d $T/aar-res/$n/res ] && RES+=(-S $T/aar-res/$n/res)
  [ -s "$d"R.txt ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" -I $FW \
     -A src/main/assets -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.apk 2>&1 | grep -v '^ResourceType W' || true
[ -f $T/resources.apk ] && [ "$(find $T/generated-sources/r -name R.java | wc -l)" -gt 1 ] || { echo "aapt failed" >&2; exit 1; }
# the resource-holder classes that stand for R (StringIds, ViewIds, ...), as tools/res-holders.txt lists them
python3 tools/res-holders.py tools/res-holders.txt $T/generated-sources/r/de/elmenex/messeapp/core/R.java $T/generated-sources/r
# the ViewBinding classes, from the layouts that tools/bindings.txt names
python3 tools/bindings.py tools/bindings.txt src/main/res de.elmenex.messeapp.core $T/generated-sources/r $APP_PKG
# 4) Robolectric
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$APP_PKG
PROPS
