#!/bin/bash
# Unpacks the AARs that Maven copied into <build folder, default target>/aar (their classes onto the class path) and runs
# Debian's aapt over the app's and the AARs' res/, making R and the resource package for Robolectric.
set -e
cd "$(dirname "$0")"
T=${1:-target}; A=$T/aar; X=$A/x; GEN=$T/generated-sources/r
rm -rf $X $GEN; mkdir -p $X $GEN $T/classes $T/test-classes
res=(); pkgs=()
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  for aar in $A/$kind/*.aar; do
    n=$(basename $aar .aar)
    [ $kind = test ] && [ -e $A/main/$n.aar ] && continue
    d=$X/$n; mkdir -p $d; unzip -qo $aar -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
      [ -f $jar ] && unzip -qo $jar -d $dest -x 'META-INF/*' >/dev/null 2>&1
    done
    if [ $kind = main ]; then
      [ -d $d/res ] && res+=(-S $d/res)
      [ -s $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
    fi
  done
done
aapt package -f -m --auto-add-overlay -J $GEN -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --extra-packages $(IFS=:; echo "${pkgs[*]}")
mkdir -p $T/classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$(cd $T && pwd)/resources.ap_" \
  > $T/classes/com/android/tools/test_config.properties
