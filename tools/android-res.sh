#!/bin/bash
# Android build steps Maven lacks, run by exec-maven-plugin in generate-sources:
#   1. unpack every AAR that maven-dependency-plugin copied to target/aar-files
#      (direct + transitive, all scopes) into target/aar/<name>/, and put its
#      classes.jar (+ libs/*.jar) into target/classes -> on compile AND test class path;
#   2. aapt (Debian, v1): R.java for the app package and for every AAR package that
#      has resources (--extra-packages), and the linked resources in target/resources.ap_;
#   3. Robolectric's test_config.properties (binary resources) on the test class path.
# usage: android-res.sh <basedir> <builddir>
set -euo pipefail
base=$1
out=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest="$base/src/main/AndroidManifest.xml"
command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

unzip_to() {  # unzip_to <zip> <dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi   # the JDK's jar tool: slower, same result
}

mkdir -p "$out/aar" "$out/classes"
for f in "$out"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$out/aar/$(basename "$f" .aar)"
  [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"
  unzip_to "$f" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip_to "$j" "$out/classes"
  done
  # aapt2-only shorthand that Debian's aapt (v1) rejects: <id name=".."/> -> <item type="id" .../>
  if [ -d "$d/res" ]; then
    grep -rlZ --include='*.xml' '<id ' "$d/res" | xargs -0 -r sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' || true
  fi
  touch "$d/.done"
done

res=(-S "$base/src/main/res")
pkgs=()
for d in "$out"/aar/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] || continue
  res+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" -I "$fw" "${res[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
