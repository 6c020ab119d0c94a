#!/bin/sh
# Unpacks the AndroidX and other AARs that Maven copied to target/aar (main) and target/aar-test
# (tests only): their classes.jar goes into target/classes or target/test-classes, their res/ into
# target/aar-res with the two rewrites Debian's aapt needs. Then aapt links the app's res/ with the
# libraries' res against Debian's framework-res.apk, writes R for the app and each library package
# and the resource table target/resources.ap_ that Robolectric loads.
set -e
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
rm -rf $T/aar-res $T/aar-x
mkdir -p $T/aar-res $T/aar-x
packages="com.sg.quanemex:com.sg.dalsalix"
resargs=""
unpack() { # $1 = aar, $2 = classes dir
    name=$(basename "$1" .aar)
    x=$T/aar-x/$name
    mkdir -p "$x"
    unzip -q -o "$1" -d "$x"
    if [ -f "$x/classes.jar" ]; then (cd "$2" && unzip -q -o "$OLDPWD/$x/classes.jar" -x "module-info.class" >/dev/null 2>&1 || true); fi
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && unzip -q -o "$OLDPWD/$j" -x "module-info.class" >/dev/null 2>&1 || true); done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        mkdir -p $T/aar-res/$name
        cp -r "$x/res" $T/aar-res/$name/res
        find $T/aar-res/$name/res -name '*.xml' -exec sed -i \
            -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' \
            -e '/<attr name="android:lStar"[ ]*\/>/d' {} +
        resargs="$resargs -S $T/aar-res/$name/res"
    fi
    if [ -s "$x/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
}
for a in $T/aar/*.aar; do [ -f "$a" ] && unpack "$a" $T/classes; done
for a in $T/aar-test/*.aar; do [ -f "$a" ] && [ ! -f "$T/aar/$(basename "$a")" ] && unpack "$a" $T/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $resargs \
    $( [ -d src/main/assets ] && echo "-A src/main/assets" ) -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$packages"
