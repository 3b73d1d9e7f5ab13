#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources). Maven puts no AAR on a class path: this unpacks the
# AARs that it copied to target/aar, puts their classes beside the project's own (main ones into
# target/classes, test ones into target/test-classes), and runs aapt once over the app's resources
# and theirs. Out come the R classes, the resource apk and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x
res=() pkgs=(com.digits.sdk.android)
unpack() { # $1: main or test, $2: where the classes go
    mkdir -p "$2"
    for aar in $t/aar/$1/*.aar; do
        [ -e "$aar" ] || continue
        d=$t/aar-x/$(basename "$aar" .aar)
        mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -n "$jar" -d "$2"
        done
        if [ "$1" = main ]; then
            [ -d "$d/res" ] && res+=(-S "$d/res")
            pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
        fi
    done
}
unpack main $t/classes
unpack test $t/test-classes
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.apk \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    2> >(grep -v 'has no default translation' >&2)
mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.apk" \
    > $t/test-classes/com/android/tools/test_config.properties
