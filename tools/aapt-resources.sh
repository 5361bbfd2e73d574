#!/usr/bin/env bash
# Compiles the app's resources with those of every AAR through Debian's aapt, packs the assets,
# writes the libraries' R classes and puts each AAR's classes on the class path (target/classes).
# The app's own R stays the first commit's src/main/java/net/prirenia/foodquiz/R.java, whose ids
# src/main/res/values/public.xml pins. Usage: tools/aapt-resources.sh <folder with the AARs>
set -euo pipefail
aars=$1
target=target
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$gen" "$target/classes/com/android/tools"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A src/main/assets \
    -J "$gen" --extra-packages "$extra" \
    -F "$target/foodquiz.ap_"
rm -f "$gen/net/prirenia/foodquiz/R.java"
python3 tools/swap-res-types.py "$target/foodquiz.ap_" "$gen"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$target/foodquiz.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=net.prirenia.foodquiz
PROPS
