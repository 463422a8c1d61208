#!/usr/bin/env python3
"""git merge driver for left-out.txt (see .gitattributes): a line that either side removed stays removed, a line that
either side added is kept. Configure once per clone: git config merge.leftout.driver 'python3 tools/merge-leftout.py %O %A %B'"""
import sys
base, ours, theirs = (open(p).read().splitlines() for p in sys.argv[1:4])
b, o, t = set(base), set(ours), set(theirs)
keep = (o & t) | (o - b) | (t - b)
out, seen = [], set()
for line in sorted(keep, key=lambda l: l.split()[0] if l.split() else l):
    if line not in seen: seen.add(line); out.append(line)
open(sys.argv[2], 'w').write('\n'.join(out) + '\n')
