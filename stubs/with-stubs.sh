#!/usr/bin/env bash
# Runs a command while the loopback stand-ins for the wallpaper server, S3 and
# the purl server (stubs/StubServer.java) are up, then stops them.
# Usage: stubs/with-stubs.sh <command> [args...]   (port: STUB_PORT, default 8765)

set -u

ROOT="$(cd "$(dirname "$0")/.." && pwd)"
PORT="${STUB_PORT:-8765}"

if [ $# -eq 0 ]; then
    echo "usage: $0 <command> [args...]" >&2
    exit 2
fi

port_open() {
    (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null
}

if port_open; then
    echo "port $PORT is already in use" >&2
    exit 1
fi

(cd "$ROOT" && exec java stubs/StubServer.java "$PORT") &
SERVER_PID=$!

stop_server() {
    if kill -0 "$SERVER_PID" 2>/dev/null; then
        kill "$SERVER_PID" 2>/dev/null
        wait "$SERVER_PID" 2>/dev/null
    fi
}
trap stop_server EXIT
trap 'exit 130' INT TERM

READY=0
for _ in $(seq 1 120); do
    if ! kill -0 "$SERVER_PID" 2>/dev/null; then
        echo "stub server exited before listening on port $PORT" >&2
        exit 1
    fi
    if port_open; then
        READY=1
        break
    fi
    sleep 0.5
done
if [ "$READY" -ne 1 ]; then
    echo "stub server did not start listening on port $PORT within 60 s" >&2
    exit 1
fi

"$@"
STATUS=$?
stop_server
exit "$STATUS"
