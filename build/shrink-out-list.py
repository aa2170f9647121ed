#!/usr/bin/env python3
"""Recomputes build/out-of-build.txt: which first-commit source files still can't be compiled.

Starts from every first-commit source file in the build, compiles (mvn -o compile), takes out each
file that the Kotlin or Java compiler reports an error in, and repeats until the build compiles.
Run it after filling gaps, then commit the shrunken list.  Usage: python3 build/shrink-out-list.py
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'out-of-build.txt')
HEADER = '# First-commit source files still out of the build: each comes off as it compiles with its gaps filled.\n'
ERROR_FILE = re.compile(r'(?:file://)?' + re.escape(ROOT) + r'/target/app-src/([^:\s\[]+\.(?:kt|java))')


def main():
    out = set()
    for it in range(1, 40):
        with open(LIST, 'w') as f:
            f.write(HEADER + ''.join(p + '\n' for p in sorted(out)))
        r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True)
        if r.returncode == 0:
            print(f'compiles with {len(out)} files out')
            return
        bad = {'src/main/java/' + m.group(1)
               for line in r.stdout.splitlines() if line.startswith('[ERROR]')
               for m in ERROR_FILE.finditer(line)}
        if not bad - out:
            sys.stdout.write(r.stdout[-4000:])
            sys.exit('the build fails in a file that is not a first-commit source file')
        out |= bad
        print(f'round {it}: {len(out)} files out', flush=True)


if __name__ == '__main__':
    main()
