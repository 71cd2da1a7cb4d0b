#!/usr/bin/perl
# Rewrites an AAR's res/ in place into what Debian's aapt (v1) reads:
# <macro> inlined, <id name=".."/> as <item type="id">, percent dimens as fractions,
# format dropped from android: attrs in styleables, @id/ in layouts as @+id/.
use strict; use warnings; use File::Find;
my $res = shift or die "usage: fix-res.pl <res dir>\n";
my (@xml, %macro);
find(sub { push @xml, $File::Find::name if /\.xml$/ }, $res);
my @values = grep { m{/values[^/]*/[^/]+$} } @xml;
sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }
sub spit { open my $f, '>', $_[0] or die "$_[0]: $!"; print $f $_[1]; close $f }
for my $f (@values) {
  my $s = slurp($f);
  while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $macro{$1} = $2 }
}
sub inline { my $v = shift; my $n = 0; $n++ while $n < 10 && $v =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; $v }
for my $f (@xml) {
  my $s = slurp($f); my $o = $s;
  $s =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}sg;
  $s =~ s{(\@macro/[\w.]+)}{inline($1)}ge if %macro;
  $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  $s =~ s{<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  $s =~ s{(<declare-styleable\b.*?</declare-styleable>)}{ my $b = $1; $b =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g; $b =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g; $b }sge;
  $s =~ s{"\@id/}{"\@+id/}g if $f =~ m{/layout[^/]*/};
  spit($f, $s) if $s ne $o;
}
