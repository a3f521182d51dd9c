#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied
# the compile-scope AARs to target/aar/main/*.aar and the test-only ones to target/aar/test/*.aar.
#  1. unpacks each AAR to target/aar/<scope>/<name>/ and unzips its classes.jar (+ libs/*.jar)
#     into target/classes (main) or target/test-classes (test-only): Maven puts those
#     directories on the compile/test class paths already;
#  2. compiles the app's resources together with those of every AAR, using Debian's aapt
#     (aapt1) against Debian's framework-res.apk (Android 10):
#       target/generated-sources/r/**/R.java   (app package + every library package)
#       target/resources.ap_                    (binary resources for Robolectric)
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T=$(cd "${1:?usage: android-res.sh <project.build.directory> <android-all.jar>}" && pwd)
ANDROID_ALL=${2:?android-all jar}
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$B/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
STAGE=$T/aapt
GEN=$T/generated-sources/r
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] || {
  echo "android-res.sh: needs Debian packages aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$STAGE" "$GEN"; mkdir -p "$STAGE" "$GEN"

# 1. AARs -> classes on the class path, res/ + manifest + R.txt kept per library
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p "$out" "$T/aar/$scope"
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      rc=0; unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || rc=$?
      [ $rc -le 1 ] || [ $rc -eq 11 ] || { echo "android-res.sh: unzip $j failed ($rc)" >&2; exit 1; }
    done
  done
done

# aapt1 knows no res/navigation/ directory: compile navigation graphs as res/xml/ and
# alias R.navigation to the same ids afterwards.
cp -r "$B/src/main/res" "$STAGE/app-res"
navs=()
if [ -d "$STAGE/app-res/navigation" ]; then
  mkdir -p "$STAGE/app-res/xml"
  for f in "$STAGE"/app-res/navigation/*.xml; do navs+=("$(basename "$f" .xml)"); mv "$f" "$STAGE/app-res/xml/"; done
  rmdir "$STAGE/app-res/navigation"
  { grep -rl '@navigation/' "$STAGE/app-res" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
# aapt1 rejects forward references "@id/x" (aapt2 accepts them): use "@+id/x" in XML files
find "$STAGE/app-res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#="@id/#="@+id/#g'

# Library resources (lowest priority after the app's) and library packages for R.java.
# AARs are built with aapt2; rewrite what aapt1 rejects:
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format="..." name="android:x"/>   -> <attr name="android:x"/>  (no redefinition of framework attrs)
res_args=(); pkgs=()
for d in "$T"/aar/main/*/ "$T"/aar/test/*/; do   # test-only AARs too: the .ap_ only serves the tests
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
      s{<dimen\s+name="([^"]+)"\s*>([0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
    # aapt2 <macro> (material >= 1.6): inline each @macro/x reference, then drop the macros
    if grep -rqs '<macro ' "$d/res"; then
      perl -0ne 'while (/<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs) { print "$1\t$2\n" }' "$d"/res/values*/*.xml > "$d/macros.tsv"
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        BEGIN { local $/ = "\n"; open my $h, "<", "'"$d"'/macros.tsv"; while (<$h>) { chomp; my ($k, $v) = split /\t/, $_, 2; $M{$k} = $v } }
        s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
        1 while s{\@macro/([A-Za-z0-9_.]+)}{$M{$1}}g;'
    fi
    # resources for API 31+ name framework resources that aapt1's framework-res (API 29) lacks
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    # forward "@id/x" references in library layouts too (see the app's res above)
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#="@id/#="@+id/#g'
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

# Framework attributes newer than Debian's framework-res (API 29), e.g. android:lStar (API 31,
# used by androidx.core >= 1.6): build a supplementary "android" package (aapt -x => id 0x01)
# that declares each of them with its public id from android-all's android.R$attr, and
# include it after framework-res.apk.
mkdir -p "$STAGE/fwx/res/values" "$STAGE/android-all"
unzip -qo "$ANDROID_ALL" 'android/R$attr.class' -d "$STAGE/android-all"
javap -constants -cp "$STAGE/android-all" 'android.R$attr' \
  | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \(-\{0,1\}[0-9]*\);/\1 \2/p' | sort > "$STAGE/attrs-all.txt"
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$STAGE/attrs-fw.txt"
{ echo '<resources>'
  join -v1 "$STAGE/attrs-all.txt" "$STAGE/attrs-fw.txt" | while read -r n id; do
    printf '  <public type="attr" name="%s" id="0x%08x"/>\n  <attr name="%s"/>\n' "$n" "$id" "$n"
  done
  echo '</resources>'; } > "$STAGE/fwx/res/values/attrs.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STAGE/fwx/AndroidManifest.xml"
aapt package -f -x -M "$STAGE/fwx/AndroidManifest.xml" -S "$STAGE/fwx/res" -F "$STAGE/framework-extra.apk"

# Manifest for Robolectric: the app's, plus the <activity> entries of test-only AARs
# (e.g. ui-test-manifest's androidx.activity.ComponentActivity for createComposeRule()).
# Other library manifests (providers such as androidx.startup's) are not merged.
TEST_MANIFEST=$STAGE/manifest/AndroidManifest.xml   # aapt insists on this file name
mkdir -p "$STAGE/manifest"
perl -0e '
  my ($app, @libs) = @ARGV; my $acts = "";
  for my $f (@libs) {
    local $/; open my $h, "<", $f or next; my $m = <$h>;
    my ($pkg) = $m =~ /package="([^"]+)"/;
    while ($m =~ m{(<activity\b(?:[^>]*/>|[^>]*>.*?</activity>))}gs) {
      (my $a = $1) =~ s{android:name="\.}{android:name="$pkg.}; $acts .= "        $a\n";
    }
  }
  local $/; open my $h, "<", $app or die; my $m = <$h>;
  $m =~ s{</application>}{$acts    </application>} or die "no </application> in $app";
  print $m;' "$MANIFEST" "$T"/aar/test/*/AndroidManifest.xml > "$TEST_MANIFEST"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$TEST_MANIFEST" -S "$STAGE/app-res" "${res_args[@]}" \
  -I "$FW" -I "$STAGE/framework-extra.apk" --extra-packages "$extra" \
  -J "$GEN" -F "$T/resources.ap_" 2>&1 | { grep -v 'ResourceType W .*\(entry count inconsistent\|is beyond type entryCount\)' || true; }
[ "${PIPESTATUS[0]}" = 0 ] || { echo "android-res.sh: aapt failed" >&2; exit 1; }

# R.navigation alias for graphs compiled as xml
if [ ${#navs[@]} -gt 0 ]; then
  R=$GEN/${APP_PKG//.//}/R.java
  alias="    public static final class navigation {"
  for n in "${navs[@]}"; do
    id=$(awk -v n="$n" '/public static final class xml /{x=1} x && $0 ~ "int "n"=" {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$R")
    alias+=$'\n'"        public static final int $n=$id;"
  done
  alias+=$'\n'"    }"
  ALIAS=$alias perl -0pi -e 's/\}\s*\z/$ENV{ALIAS}\n}\n/' "$R"
fi

# Robolectric's build-system API (4.18.1 reads only these three keys). With android_resource_apk
# set, the application class and components come from the binary manifest inside the .ap_.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$TEST_MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: $(( ${#res_args[@]} / 2 )) library res dirs, ${#pkgs[@]} library R packages -> $T/resources.ap_"
