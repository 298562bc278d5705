#!/bin/bash
# Build step run by Maven (exec-maven-plugin) after the AARs are copied to target/aars: unpacks each
# AAR's classes into target/classes, links the app's and the AARs' resources with Debian's aapt v1
# into R.java files and target/resources.ap_, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=target
rm -rf "$OUT/aar" "$OUT/generated-sources/r"
mkdir -p "$OUT/aar" "$OUT/generated-sources/r" "$OUT/classes/com/android/tools"
resources=()
packages=()
for aar in "$OUT"/aars/*.aar; do
    dir="$OUT/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$OUT/classes"
    fi
    if [ -d "$dir/res" ]; then
        # aapt v1 reads neither <id name=""/>, nor a format on a framework attribute in a styleable,
        # nor an @id/ reference to an id declared further down a layout.
        find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e \
            's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
             s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
             s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        resources+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$OUT/generated-sources/r" --extra-packages "$extra" \
    -F "$OUT/resources.ap_"
cat > "$OUT/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$OUT/resources.ap_
android_custom_package=inc.trilokia.gfxtool
PROPS
