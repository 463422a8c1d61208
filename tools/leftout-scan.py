#!/usr/bin/env python3
"""Grows left-out.txt until the main sources compile: runs `mvn -o compile`, puts each source file that kotlinc or javac
reports an error in on the list (path, then the first error as the reason), and repeats. Used to make the list; the
list itself only shrinks as files are mended. Usage: tools/leftout-scan.py [build folder, default target]"""
import re, subprocess, sys
build = sys.argv[1] if len(sys.argv) > 1 else 'target'
pat = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?/src-build/(\S+?\.(?:kt|java)))(?::\[|:)\d+[:,]\d+\]? ?(.*)$')
def src_path(rel):
    import os
    if os.path.exists('src/main/java/' + rel): return 'src/main/java/' + rel
    for d in sorted(os.listdir('stubs')) if os.path.isdir('stubs') else []:
        if os.path.exists(f'stubs/{d}/{rel}'): return f'stubs/{d}/{rel}'
    return 'src/main/java/' + rel
for it in range(200):
    out = subprocess.run(['mvn', '-B', '-o', f'-DbuildDir={build}', 'compile'], capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in out:
        print('compiles'); break
    bad = {}
    for line in out.splitlines():
        m = pat.match(line)
        if m and m.group(2) not in bad: bad[m.group(2)] = m.group(3).strip()[:150]
    if not bad:
        print(out[-3000:]); sys.exit('build fails with no file to leave out')
    with open('left-out.txt', 'a') as f:
        for rel, why in sorted(bad.items()): f.write(f'{src_path(rel)}  {why}\n')
    print(f'round {it}: {len(bad)} files left out', flush=True)
