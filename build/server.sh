#!/usr/bin/env bash
# Builds the server stand-in (stubs/server, JDK only) into target/server-classes, and with keytool
# the certificate it serves https with, for the hosts the code names, trusted by target/truststore.jks.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/server-classes
javac -nowarn -encoding UTF-8 -d $T/server-classes stubs/server/*.java
hosts=$( (grep -rhoE 'https://[a-zA-Z0-9.-]+' src/main/java src/main/res 2>/dev/null || true) | sed 's|https://||' | sort -u)
san=$(for h in $hosts localhost; do printf 'dns:%s,' "$h"; done)
if [ ! -f $T/server.jks ] || [ "$(cat $T/server.san 2>/dev/null)" != "$san" ]; then
    rm -f $T/server.jks $T/truststore.jks
    echo "$san" > $T/server.san
    keytool -genkeypair -keystore $T/server.jks -storepass changeit -keypass changeit -alias server \
        -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext "san=${san%,}" >/dev/null 2>&1
    keytool -exportcert -keystore $T/server.jks -storepass changeit -alias server -file $T/server.crt >/dev/null
    keytool -importcert -noprompt -keystore $T/truststore.jks -storepass changeit -alias server -file $T/server.crt >/dev/null
fi
