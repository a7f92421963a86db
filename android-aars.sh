#!/usr/bin/env bash
# Build step run by Maven (pom.xml, exec-maven-plugin) after the AARs are copied:
# unpacks each AAR into its own folder, puts its classes where javac and surefire see them,
# and runs Debian's aapt over the app's resources and every AAR's to make R and a resource APK.
# Usage: android-aars.sh AARS_DIR R_SOURCE_DIR CLASSES_DIR RESOURCE_APK
set -euo pipefail
aars=$1 rdir=$2 classes=$3 apk=$4
project=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$classes" "$rdir"
res_args=(-S "$project/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
    dir="$aars/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [[ -f $jar ]] && (cd "$classes" && jar xf "$jar")
    done
    [[ -d $dir/res ]] && res_args+=(-S "$dir/res")
    if [[ -f $dir/R.txt ]]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    --extra-packages "$extra" \
    -M "$project/src/main/AndroidManifest.xml" \
    "${res_args[@]}" \
    -I "$framework" \
    -J "$rdir" \
    -F "$apk"
