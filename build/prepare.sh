#!/usr/bin/env bash
# Runs in Maven's initialize phase: unpacks the AARs that maven-dependency-plugin copied, puts
# their classes where javac and the tests see them, and makes R (final ids for the app, one R per
# library package) and the resource package Robolectric reads, with Debian's aapt.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # aar, classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir="$t/aar/$name"
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
  return 0
}
for aar in "$t"/aars/main/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

# Libraries whose resources override others' come first (consumers before their dependencies).
order="material appcompat appcompat-resources viewpager2 recyclerview fragment activity coordinatorlayout constraintlayout cardview transition core"
res_args=() packages=()
add_lib() {
  local dir=$1 pkg
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || return 0
  for r in "${res_args[@]:-}"; do [ "$r" = "$dir/res" ] && return 0; done
  # aapt1 reads these files only after three rewrites.
  find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g'
  find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  res_args+=("$dir/res")
  packages+=("$pkg")
}
for n in $order; do
  for dir in "$t"/aar/"$n"-[0-9]*; do [ -d "$dir" ] && add_lib "$dir"; done
done
for dir in "$t"/aar/*; do
  case "$(basename "$dir")" in monitor-*|espresso-*|core-1.*-alpha*) continue;; esac
  [ -f "$t/aars/main/$(basename "$dir").aar" ] && add_lib "$dir"
done
s_args=()
for r in "${res_args[@]}"; do s_args+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${s_args[@]}" -A "$base/src/main/assets" \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.welravio.ymapp
PROPS
