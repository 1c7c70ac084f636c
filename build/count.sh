#!/usr/bin/env bash
# Prints how many of the first commit's source files the build compiles.
cd "$(dirname "$0")/.."
total=$(wc -l < build/first-commit.txt)
in=$(cat build/includes/*.txt | sed '/^\s*$/d;/^#/d' | sort -u | grep -Fxf build/first-commit.txt | wc -l)
echo "first-commit files in the build: $in / $total"
