#!/usr/bin/env bash
# Prepares what Maven compiles and what Robolectric loads:
# The first argument is the build's directory (target/ by default).
#  - target/sources: src/main/java and stubs/, less the files given as arguments (not yet in the build),
#    and the R classes;
#  - each AAR from target/aars unpacked, its classes into target/classes, its res/ handed to aapt
#    (those in target/test-aars: classes into target/test-classes);
#  - R.java for the app and every library package (into target/sources), and target/resources.ap_ (res/, assets/, manifest), from aapt;
#  - com/android/tools/test_config.properties, which tells Robolectric where those are.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$1
shift
rm -rf "$t/sources"
mkdir -p "$t/sources" "$t/classes" "$t/aar" "$t/test-classes/com/android/tools"
cp -r src/main/java/. "$t/sources/"
[ -d stubs ] && cp -r stubs/. "$t/sources/"
for excluded in $*; do
  rm -rf "${t:?}/sources/$excluded"
done

resdirs=()
packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

# Robolectric's own AAR dependencies (androidx.test) go on the test classpath.
for aar in "$t"/test-aars/*.aar; do
  unzip -q -o -p "$aar" classes.jar > "$t/test-aar.jar"
  unzip -q -o "$t/test-aar.jar" -d "$t/test-classes"
done
rm -f "$t/test-aar.jar"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/sources" -F "$t/resources.ap_" --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.taldeza.spiralphoto
PROPS
