#!/usr/bin/env bash
# Maven's generate-sources step for Android: unpacks the AARs that maven-dependency-plugin copied
# (classes into target/classes, test-only ones into target/test-classes), then links the app's and
# the AARs' resources with Debian's aapt into target/resources.ap_ and R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-unpacked" "$T/res-app" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# Rewrites resource forms that aapt v1 rejects (see ../shared/TOOLCHAIN.md).
fix_res() {
  local res=$1
  [ -d "$res/navigation" ] && mv "$res/navigation" "$res/xml-nav" && mkdir -p "$res/xml" && mv "$res/xml-nav/"* "$res/xml/" && rmdir "$res/xml-nav"
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"( /|/)>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar"( /|/)>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g' -e 's#@navigation/#@xml/#g'
}

res_args=() packages=()
unpack() {  # $1 AAR, $2 folder that takes its classes
  local aar=$1 name out
  name=$(basename "$aar" .aar)
  out="$T/aar-unpacked/$name"
  mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
  for jar in "$out/classes.jar" "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    fix_res "$out/res"
    res_args+=(-S "$out/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$T"/aars/main/*/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/all/*/*.aar; do
  [ -e "$T/aars/main/$(basename "$(dirname "$aar")")" ] || unpack "$aar" "$T/test-classes"
done

cp -r src/main/res "$T/res-app" && fix_res "$T/res-app"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$T/res-app" "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ralroren.connect
PROPS
