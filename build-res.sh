#!/bin/bash
# Called by Maven (generate-sources): unpacks the AARs that copy-dependencies put in TARGET/aars and
# TARGET/test-aars, and compiles the app's and the libraries' resources with Debian's aapt.
set -e
T=$1
FRAMEWORK=$2
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # aar, classes dir
    local d="$T/aar-x/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'
    done
    return 0
}
for a in "$T"/aars/*.aar; do unpack "$a" "$T/classes"; done
# The app's BusUtils (stubs/) replaces the library's, whose dispatch needs a Gradle plugin.
rm -f "$T"/classes/com/blankj/utilcode/util/BusUtils*.class
for a in "$T"/test-aars/*.aar; do
    [ -f "$T/aars/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done

res=() packages=()
for d in "$T"/aar-x/*/; do
    if [ -d "$d/res" ]; then
        # aapt v1 rejects format= on an android: attr inside a styleable (an aapt2-only form).
        find "$d/res" -name '*.xml' -path '*values*' -exec perl -pi -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res[@]}" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.wm.shaokao
EOF
