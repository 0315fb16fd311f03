#!/usr/bin/env bash
# Installs what the build needs from Debian when it is missing: aapt, and the framework resources
# that aapt compiles against.
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
