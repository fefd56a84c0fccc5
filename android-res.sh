#!/usr/bin/env bash
# Build step called by the pom (generate-sources): unpacks the library AARs that
# maven-dependency-plugin copied to target/aars, makes R for the app and every library
# package with Debian's aapt, puts the AAR classes on the class path and tells
# Robolectric where the manifest and resources are.
set -euo pipefail
target=$1
base=$2
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
        # aapt v1 fixes: bare <id/> items, format= on android: attrs, @id/ before its definition
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
            -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
        find "$dir/res" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' \
            -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
done

extra=$(IFS=:; echo "${packages[*]}")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" "${asset_args[@]}" \
    -J "$gen" --extra-packages "$extra" --custom-package com.lg.sweetjujubeopera \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.lg.sweetjujubeopera
EOF
