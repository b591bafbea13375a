#!/usr/bin/env bash
# Links res/ of the app and of every AAR with Debian's aapt: R classes for the app and each
# library package, and the resources file that Robolectric reads. Puts the AARs' classes on
# the class paths (main AARs in target/classes, test AARs in target/test-classes).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
# Unpacks each AAR that Maven copied into a folder of its own.
for file in $t/aars/*/*.aar; do
    rm -rf "${file%.aar}" && mkdir "${file%.aar}" && (cd "${file%.aar}" && jar xf "../$(basename "$file")")
done
args=() pkgs=()
for aar in $t/aars/main/*/; do
    [ -f "$aar/classes.jar" ] && (cd $t/classes && jar xf "../../$aar/classes.jar")
    [ -d "$aar/res" ] && args+=(-S "$aar/res")
    if [ -s "$aar/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $t/aars/test/*/; do
    [ -f "$aar/classes.jar" ] && (cd $t/test-classes && jar xf "../../$aar/classes.jar")
done
manifest=src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M $manifest -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/$manifest
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.jalrania.mensweatshirt.photomontage
EOT
