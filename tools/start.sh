#!/usr/bin/env bash
# Starts the app: the backend replacement, then SplashActivity under Robolectric (see AppStart).
# Actions are read from standard input, one a line; screens are printed and saved under target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.cp >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat target/test.cp)" \
    org.junit.runner.JUnitCore app.oblato.com.oblato.AppStart
