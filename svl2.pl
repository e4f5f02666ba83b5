% svl2.pl: goal writeleastmodel writes to output_pue.txt the SvL least model
% of the ground program in gp.pl together with the clauses of one explanation
% in test_exp.pl, using svl.pl's operator.

:- use_module(svl, [write_model/3]).

writeleastmodel :- write_model(svl, ['gp.pl', 'test_exp.pl'], 'output_pue.txt').
