#!/bin/bash
# bash run.sh test   builds the app and runs all its tests (Maven options may follow).
# bash run.sh start  starts the live-studio stand-in on 127.0.0.2 with its sample data, saves that
#                    address as the app's server and runs the app from SplashActivity in
#                    Robolectric until its first page shows what the stand-in serves.
# Both run as root in a fresh network namespace of their own (loopback and one veth pair with
# 10.77.0.1/24 and 10.77.0.2/24), so that the app's scan of the local /24 can't reach a real
# network. Maven resolves everything before, outside it, and runs offline inside it.
set -e
cd "$(dirname "$0")"
if [ -z "$IN_NETNS" ]; then
    mvn -B -q test -Dtest=NONE -Dsurefire.failIfNoSpecifiedTests=false
    exec unshare -n env IN_NETNS=1 bash "$0" "$@"
fi
ip link set lo up
ip link add veth0 type veth peer name veth1
ip addr add 10.77.0.1/24 dev veth0
ip addr add 10.77.0.2/24 dev veth0
ip link set veth0 up
ip link set veth1 up
case "$1" in
    test) mvn -o -B test "${@:2}" ;;
    start)
        python3 stubs/live-studio/server.py stubs/live-studio/sample.json 127.0.0.2 &
        trap 'kill $!' EXIT
        sleep 1
        mvn -o -q -B test -Dtest=AppStart -Dstudio.ip=127.0.0.2 ;;
    *) echo "usage: bash run.sh test|start" >&2; exit 2 ;;
esac
