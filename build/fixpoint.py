#!/usr/bin/env python3
"""Finds the largest set of first-commit files that compiles together with everything else:
compile all candidates, drop each file with an error, repeat. Run in a worktree root.
Writes build/includes/auto.txt (candidates) each round; prints progress."""
import re, subprocess, sys, os
root = os.getcwd()
first = [l.strip() for l in open("build/first-commit.txt") if l.strip()]
others = set()
for f in os.listdir("build/includes"):
    if f != "auto.txt":
        others |= {l.strip() for l in open("build/includes/" + f) if l.strip()}
skip = set(sys.argv[1:])
cand = [f for f in first if (f.endswith(".kt") or f.endswith(".java")) and f not in skip and f not in others]
sel = root + "/target/selected-src/"
for rnd in range(40):
    open("build/includes/auto.txt", "w").write("\n".join(cand) + "\n")
    r = subprocess.run(["mvn", "-B", "-o", "-q", "compile"], capture_output=True, text=True,
                       env=dict(os.environ, MAVEN_OPTS="-Xmx4g"))
    out = r.stdout + r.stderr
    open("/tmp/fixpoint-last.log", "w").write(out)
    bad = set()
    for m in re.finditer(r"(?:file://)?" + re.escape(sel) + r"(\S+?\.(?:kt|java))", out):
        bad.add(m.group(1))
    newbad = [f for f in cand if f in bad]
    others_bad = sorted(b for b in bad if b not in set(cand))
    print(f"round {rnd}: {len(cand)} candidates, {len(newbad)} with errors, rc={r.returncode}, non-candidate files with errors: {len(others_bad)}", flush=True)
    if others_bad:
        print("  errors in non-candidate files:", others_bad[:20], flush=True)
    if r.returncode == 0:
        break
    if not newbad:
        print("stuck: errors outside candidates"); print(out[-3000:]); break
    cand = [f for f in cand if f not in bad]
print("final:", len(cand))
