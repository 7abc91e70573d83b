#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  - unpacks the AARs that maven-dependency-plugin copied to target/aars and puts their classes on the class path
#    (androidx.test ones, which Robolectric brings, on the test class path only);
#  - runs Debian's aapt over src/main/res and the libraries' res: one resource apk for Robolectric and R for the app;
#  - writes an R for each library package whose nested classes extend the app's, so library code finds its ids;
#  - writes the test_config.properties through which Robolectric finds the manifest and the resource apk.
set -euo pipefail
pkg=$1 framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
gen=$t/generated-sources/r
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$gen"

res_dirs=()
lib_pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [[ ! -f $dir/.done ]]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case $name in androidx.test*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [[ -f $jar ]]; then unzip -qqo "$jar" -d "$dest" -x 'META-INF/*'; fi
    done
    # aapt v1 reads <id name=".."/> in a values file as an error
    if [[ -d $dir/res ]]; then
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g' || true
    fi
    touch "$dir/.done"
  fi
  # the old support library is there for its classes alone; its resources clash with androidx core's
  if [[ -d $dir/res && $name != com.android.support.* ]]; then res_dirs+=(-S "$dir/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [[ -n $p && $p != "$pkg" ]]; then lib_pkgs+=("$p"); fi
done

assets=()
[[ -d $top/src/main/assets ]] && assets=(-A "$top/src/main/assets")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$top/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  -J "$gen" -F "$t/app.ap_"

# the app's R: nested classes open for the libraries' R to extend
rjava=$gen/${pkg//.//}/R.java
sed -i 's/public static final class /public static class /' "$rjava"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$rjava")
for p in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
  d=$gen/${p//.//}
  mkdir -p "$d"
  {
    echo "package $p;"
    echo "public final class R {"
    for ty in $types; do echo "  public static class $ty extends $pkg.R.$ty {}"; done
    echo "}"
  } > "$d/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=$pkg
PROPS
