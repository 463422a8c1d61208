#!/usr/bin/env python3
"""Make AAR res/ folders (compiled for aapt2) digestible by Debian's aapt (v1), linked against API-34 framework resources.
Usage: aar-res.py FRAMEWORK_APK OUT_DIR AAR_DIR...   -> OUT_DIR/<aar name>/res
 - values: <id name=x/> -> <item type="id" name=x/>; <macro> inlined at @macro/ references, then dropped;
   duplicate <attr> in a declare-styleable dropped;
 - everything: android: attributes/items/attr references that the API-29 framework lacks are dropped."""
import os, re, shutil, subprocess, sys, xml.etree.ElementTree as ET
fw, out, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
dump = subprocess.run(['aapt', 'd', 'resources', fw], capture_output=True, text=True).stdout
known = set(re.findall(r'spec resource 0x\w+ android:attr/(\w+)', dump))
ANDROID = '{http://schemas.android.com/apk/res/android}'
def unknown_ref(text):
    return any(n not in known for n in re.findall(r'\?(?:android:attr/|android:)(\w+)', text or ''))
for ns in (('android', 'http://schemas.android.com/apk/res/android'), ('app', 'http://schemas.android.com/apk/res-auto'),
           ('tools', 'http://schemas.android.com/tools'), ('aapt', 'http://schemas.android.com/aapt')):
    ET.register_namespace(*ns)
macros = {}
for aar in aars:
    v = os.path.join(aar, 'res', 'values', 'values.xml')
    if os.path.exists(v):
        macros.update({m.get('name'): (m.text or '').strip() for m in ET.parse(v).getroot().findall('macro')})
def expand(s):
    for _ in range(10):
        s2 = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if s2 == s: break
        s = s2
    return s
def fix_values(root):
    for m in root.findall('macro'): root.remove(m)
    for el in list(root):
        if el.tag == 'id':
            el.tag = 'item'; el.set('type', 'id')
        if el.tag == 'dimen' and (el.text or '').strip().endswith('%'):   # aapt1: no fraction in <dimen>
            el.tag = 'item'; el.set('type', 'dimen'); el.set('format', 'fraction')
        if el.tag == 'declare-styleable':
            seen = set()
            for a in list(el):
                n = a.get('name', '')
                if n in seen or (n.startswith('android:') and n[8:] not in known): el.remove(a)
                elif n.startswith('android:'):   # aapt1: no format/enum on a framework attr
                    a.attrib.pop('format', None); a[:] = []
                seen.add(n)
        if el.tag == 'attr' and el.get('name', '').startswith('android:') and el.get('name')[8:] not in known:
            root.remove(el); continue
        for it in list(el) if el.tag in ('style',) else []:
            n = it.get('name', '')
            if n.startswith('android:') and n[8:] not in known: el.remove(it); continue
            if it.text: it.text = expand(it.text)
            if unknown_ref(it.text): el.remove(it)
        if el.text and el.tag != 'declare-styleable':
            el.text = expand(el.text)
            if unknown_ref(el.text): root.remove(el)
def fix_xml(root):
    for e in root.iter():
        for k in list(e.attrib):
            e.attrib[k] = re.sub(r'^@navigation/', '@xml/', re.sub(r'^@id/', '@+id/', expand(e.attrib[k])))
            if (k.startswith(ANDROID) and k[len(ANDROID):] not in known) or unknown_ref(e.attrib[k]): del e.attrib[k]
for aar in aars:
    src = os.path.join(aar, 'res')
    if not os.path.isdir(src): continue
    dst = os.path.join(out, os.path.basename(aar.rstrip('/')), 'res')
    shutil.rmtree(dst, ignore_errors=True)
    # folders for API > 29 (the framework resources linked against) are left out: they name newer framework resources
    shutil.copytree(src, dst, ignore=lambda d, names: [n for n in names if d == src and
                    any(int(v) > 34 for v in re.findall(r'-v(\d+)(?:-|$)', n))])
    # aapt v1 knows no res/navigation (amplify's AAR carries one): such graphs become xml resources
    for n in os.listdir(dst):
        if n.startswith('navigation'):
            os.makedirs(os.path.join(dst, 'xml' + n[10:]), exist_ok=True)
            for f in os.listdir(os.path.join(dst, n)): shutil.move(os.path.join(dst, n, f), os.path.join(dst, 'xml' + n[10:], f))
            os.rmdir(os.path.join(dst, n))
    for dp, _, files in os.walk(dst):
        for f in files:
            if not f.endswith('.xml'): continue
            p = os.path.join(dp, f); tree = ET.parse(p); root = tree.getroot()
            (fix_values if os.path.basename(dp).startswith('values') else fix_xml)(root)
            tree.write(p, encoding='utf-8', xml_declaration=True)
