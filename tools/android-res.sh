#!/bin/sh
# Android resources without the Android SDK: unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class paths, links src/main/res with their res/ through Debian's aapt
# and writes R (app, player library, every library with resources) and Robolectric's config.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq && $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# 1. AARs: unzip, and their classes.jar (and libs/*.jar) into the class folders
unpack() {
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d="$aar.d"; rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes

# 2. What aapt v1 can't read in the libraries' res/ (made by AGP/aapt2): <id> tags, formats on android:
#    attrs, <macro>s (inlined), forward @id/ in layouts, percent dimens
mkdir -p $T/android
find $T/aar/main -path '*.d/res/values*' -name '*.xml' -exec \
  perl -0ne 'while (/<macro name="([^"]+)">(.*?)<\/macro>/gs) { print "$1\t$2\n" }' {} + > $T/android/macros.txt
find $T/aar/main -path '*.d/res/*' -name '*.xml' -print0 | MACROS=$T/android/macros.txt xargs -0 perl -0pi -e '
  BEGIN { local $/ = "\n"; open(M, "<", $ENV{MACROS}); while (<M>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
  s{<macro name="[^"]+">.*?</macro>}{}gs;
  s{(["> ])\@macro/([A-Za-z0-9_.]+)}{$1 . (exists $m{$2} ? $m{$2} : "\@macro/$2")}ge;
  s{<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  s{"\@id/}{"\@+id/}g if $ARGV =~ m{/res/layout};
'

# 3. Framework symbols newer than the API 29 framework-res.apk: a small package 'android' with their real ids
ext=$T/android/ext; rm -rf $ext; mkdir -p $ext/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $ext/AndroidManifest.xml
{
  echo '<resources>'
  while read -r type name id; do
    [ -n "$type" ] || continue
    case $type in
      attr) echo "  <attr name=\"$name\" format=\"float\"/>" ;;
      color) echo "  <color name=\"$name\">#ff808080</color>" ;;
    esac
    echo "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>"
  done < tools/android-ext-ids.txt
  echo '</resources>'
} > $ext/res/values/public.xml
aapt package -f -x -M $ext/AndroidManifest.xml -S $ext/res -F $T/android/android-ext.apk 2>/dev/null

# 4. Link the app (with its assets) and every library that has resources; R for the app, the player library and each of them
libres=""; pkgs="com.norvirio.library.player:com.google.android.exoplayer2"
for d in $(ls -d $T/aar/main/*.d | sort); do
  [ -d "$d/res" ] && libres="$libres -S $d/res"
  if [ -s "$d/R.txt" ]; then
    p=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
rm -f $T/android/resources.ap_
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I $T/android/android-ext.apk -I $FW -S src/main/res -A src/main/assets $libres \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/android/resources.ap_ > $T/android/aapt.log 2>&1; then
  grep -v "entry index(.*) is beyond type entryCount" $T/android/aapt.log >&2; exit 1
fi

# R without aapt's javadoc (a fifth of the size), compiled once onto the class path
find $T/generated-sources/r -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*\*.*?\*/\s*}{}gs; s{^\s*//.*\n}{}mg'
JAVAC=javac; [ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/javac" ] && JAVAC="$JAVA_HOME/bin/javac"
$JAVAC -nowarn -encoding UTF-8 -d $T/classes $(find $T/generated-sources/r -name R.java)

# 5. Robolectric reads the linked resources
mkdir -p $T/test-classes/com/android/tools
echo "android_resource_apk=$(pwd)/$T/android/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
