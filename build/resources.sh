#!/bin/bash
# Links the app's resources with those of its AARs through Debian's aapt (R for the app and each
# library package, and the resource apk Robolectric loads), puts the AARs' classes on the class
# path and tells Robolectric where the manifest, resources and assets are.
set -e
cd "$(dirname "$0")/.."
T=target
res=(-S src/main/res)
if [ "$1" = assets ]; then
  # After the content package is packed: the resource apk again, with the assets in it.
  for d in $T/aar-unpacked/*/res; do res+=(-S "$d"); done
  exec aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A $T/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
fi
rm -rf $T/aar-unpacked $T/assets
mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
cp -r src/main/assets $T/assets
pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=council.belfast.app
PROPS
