#!/usr/bin/env python3
"""Recomputes the pom's list of first-commit files kept out of the build.

Starts from the list in pom.xml (or from nothing with --all), compiles, adds each first-commit
file that the compilers report errors in, and repeats until the build compiles. Errors outside
src/main/java (stubs, R) stop it, since no entry of the list can mend them.
Usage: tools/left-out.py [--all] [--try <file>...]   (run from the project folder)
"""
import re, subprocess, sys

POM = 'pom.xml'
START, END = '<!-- LEFT-OUT-START -->', '<!-- LEFT-OUT-END -->'
ERR = re.compile(r'target/build-src/(\S+?\.(?:java|kt))')


def read():
    p = open(POM).read()
    body = p[p.index(START) + len(START):p.index(END)]
    return p, re.findall(r'<exclude name="([^"]+)"', body)


def write(names):
    p, _ = read()
    lines = ''.join('\n                                    <exclude name="%s" />' % n for n in sorted(set(names)))
    p = p[:p.index(START) + len(START)] + lines + '\n                                    ' + p[p.index(END):]
    open(POM, 'w').write(p)


def main():
    _, names = read()
    names = set(names)
    args = sys.argv[1:]
    if '--all' in args:
        names = set()
    if '--try' in args:
        names -= set(args[args.index('--try') + 1:])
    while True:
        write(names)
        r = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], capture_output=True, text=True)
        out = r.stdout + r.stderr
        if r.returncode == 0:
            print('compiles; %d files left out' % len(names))
            return 0
        bad = set(ERR.findall(out)) - names
        # Kotlin compiles first and may also name Java files it read; javac judges those itself.
        if any(n.endswith('.kt') for n in bad):
            bad = {n for n in bad if n.endswith('.kt')}
        if not bad:
            print(out[-6000:])
            print('errors outside the first commit\'s files: mend them first')
            return 1
        print('leaving out %d more' % len(bad), flush=True)
        names |= bad


sys.exit(main())
