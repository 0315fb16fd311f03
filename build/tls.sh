#!/usr/bin/env bash
# Usage: tls.sh <dir> [ip]. Makes, once, in <dir>: server.p12 (key pair for backend.example, self-signed),
# truststore.p12 (only that certificate) and hosts (backend.example -> ip, 127.0.0.1 by default).
set -euo pipefail
d=$1; [ -f "$d/hosts" ] && exit 0; mkdir -p "$d"; cd "$d"
rm -f server.p12 truststore.p12 backend.pem hosts
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 30 \
  -dname CN=backend.example -ext SAN=dns:backend.example \
  -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias backend -keystore server.p12 -storepass changeit -file backend.pem
keytool -importcert -noprompt -alias backend -file backend.pem \
  -keystore truststore.p12 -storetype PKCS12 -storepass changeit
printf '%s backend.example\n' "${2:-127.0.0.1}" > hosts
