cd /work/main
cp=$(cat target/cp.txt)
find src/main/java stubs -name '*.java' 2>/dev/null | sort > /tmp/all.txt
: > /tmp/wait.txt
for i in $(seq 1 30); do
  comm -23 /tmp/all.txt /tmp/wait.txt > /tmp/active.txt
  rm -rf /tmp/fpc && mkdir -p /tmp/fpc
  javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -implicit:none -sourcepath "" -cp "target/compile-all/r:$cp" -d /tmp/fpc @/tmp/active.txt > /tmp/fp.txt 2>&1
  grep -oE "^src/[^:]+\.java" /tmp/fp.txt | sort -u > /tmp/bad.txt
  n=$(wc -l < /tmp/bad.txt)
  echo "iter $i bad $n active $(wc -l < /tmp/active.txt)"
  [ "$n" = 0 ] && break
  sort -u /tmp/wait.txt /tmp/bad.txt -o /tmp/wait.txt
done
