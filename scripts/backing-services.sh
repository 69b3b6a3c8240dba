#!/usr/bin/env bash
# Installs (where missing) and starts the backing services that the programs and tests use:
# MariaDB, Redis and RabbitMQ from Debian's packages. Idempotent. Also puts a CJK font where dvas'
# wilmar contract PDFs look for one (AssetManagementServiceImpl.htmlToPdf names
# /usr/share/fonts/truetype/dejavu/simsun.ttc): Debian's AR PL UMing, a Song face.
set -euo pipefail

need=()
command -v mariadbd >/dev/null 2>&1 || [ -x /usr/sbin/mariadbd ] || need+=(mariadb-server)
command -v redis-server >/dev/null 2>&1 || need+=(redis-server)
[ -x /usr/sbin/rabbitmq-server ] || need+=(rabbitmq-server)
[ -e /usr/share/fonts/truetype/arphic/uming.ttc ] || need+=(fonts-arphic-uming)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q >/dev/null || true
  apt-get install -y -q "${need[@]}" >/dev/null
fi
[ -e /usr/share/fonts/truetype/dejavu/simsun.ttc ] || { mkdir -p /usr/share/fonts/truetype/dejavu \
  && ln -s /usr/share/fonts/truetype/arphic/uming.ttc /usr/share/fonts/truetype/dejavu/simsun.ttc; }

if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mysqld_safe >/dev/null 2>&1 &)
  for _ in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE USER IF NOT EXISTS 'calnelor'@'localhost' IDENTIFIED BY 'calnelor';
  CREATE USER IF NOT EXISTS 'calnelor'@'127.0.0.1' IDENTIFIED BY 'calnelor';
  GRANT ALL ON *.* TO 'calnelor'@'localhost'; GRANT ALL ON *.* TO 'calnelor'@'127.0.0.1';"

if ! redis-cli ping >/dev/null 2>&1; then
  redis-server --daemonize yes --save '' >/dev/null
  for _ in $(seq 1 30); do redis-cli ping >/dev/null 2>&1 && break; sleep 1; done
fi

if ! rabbitmqctl -q status >/dev/null 2>&1; then
  (rabbitmq-server -detached >/dev/null 2>&1 || true)
  for _ in $(seq 1 90); do rabbitmqctl -q status >/dev/null 2>&1 && break; sleep 1; done
fi
echo "backing services up: MariaDB :3306, Redis :6379, RabbitMQ :5672"
