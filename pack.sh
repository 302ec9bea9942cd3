#!/bin/bash
# Packs src/main/res against android-all ($1) into target/app.ap_ with R.java's ids (public.xml)
# and unpacks androidx.test:monitor's classes ($2) for the tests.
set -e
rm -rf target/res && mkdir -p target/monitor && cp -r src/main/res target/res
{ echo '<resources>'
  awk '/static final class/ { t = $5 } /static int/ { n = $4; if (t == "style") gsub("_", ".", n)
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", t, n, $6 }' src/main/java/com/torvevex/MyStock2/R.java
  echo '</resources>'; } > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/app.ap_
cd target/monitor && jar xf "$2" classes.jar
