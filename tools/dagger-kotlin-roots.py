#!/usr/bin/env python3
"""Lists the Kotlin classes that dagger-compiler must process as class files: the Dagger modules, the
assisted factories and the classes with an @AssistedInject constructor among the sources that build (<build>/src-build). javac gets the list as class names
(@<build>/dagger-kotlin-roots.txt), so Dagger writes their factories, which the generated component calls.
Usage: tools/dagger-kotlin-roots.py [build folder, default target]"""
import os, re, sys
build = sys.argv[1] if len(sys.argv) > 1 else 'target'
src = os.path.join(build, 'src-build')
decl = re.compile(r'^([ \t]*)(?:(?:public|internal|abstract|open|private|data|fun)\s+)*(class|object|interface)\s+(\w+)', re.M)
roots = []
for d, _, fs in os.walk(src):
    for f in sorted(fs):
        if not f.endswith('.kt'):
            continue
        s = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
        if not re.search(r'@(dagger\.)?Module\b|@(dagger\.assisted\.)?Assisted(Factory|Inject)\b', s):
            continue
        pkg = re.search(r'^package\s+([\w.]+)', s, re.M)
        pkg = pkg.group(1) + '.' if pkg else ''
        stack = []  # (indent, name)
        for m in decl.finditer(s):
            ind, name = len(m.group(1)), m.group(3)
            while stack and stack[-1][0] >= ind:
                stack.pop()
            before = s[max(0, m.start() - 300):m.start()]
            anns = []
            for l in reversed(before.split('\n')[:-1]):  # the lines right above the declaration
                if not l.strip().startswith('@'):
                    break
                anns.append(l)
            anns = '\n'.join(anns)
            line = s[m.start():s.find('\n', m.start())]
            if re.search(r'@(dagger\.)?Module\b|@(dagger\.assisted\.)?AssistedFactory\b', anns) \
                    or re.search(r'@(dagger\.assisted\.)?AssistedInject\s+constructor', line):
                roots.append(pkg + '.'.join([n for _, n in stack] + [name]))
            stack.append((ind, name))
with open(os.path.join(build, 'dagger-kotlin-roots.txt'), 'w') as out:
    out.write(''.join(r + '\n' for r in sorted(set(roots))))
