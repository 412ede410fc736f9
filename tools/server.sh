#!/usr/bin/env bash
# Starts the backend replacement alone on 127.0.0.1 (port: first argument, default 8080).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/main.cp >&2 </dev/null
exec java -Doblato.server.port="${1:-8080}" -cp "target/classes:$(cat target/main.cp)" app.oblato.server.BackendServer
