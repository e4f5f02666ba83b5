% abduction.pl: goal write_all_poss_expl reads the ground program in gp.pl and
% writes to all_explanations.txt, one list a line, every non-empty consistent
% set of abducibles: A :- t and A :- f for each atom A that occurs in a body
% and heads no clause, never both for the same A.

:- use_module(svl, [load_program/1, rule/2, literal_atom/2, write_lines/2]).

write_all_poss_expl :-
    load_program(['gp.pl']),
    findall(A, ( rule(_, B), member(L, B), literal_atom(L, A), \+ rule(A, _) ), As0),
    sort(As0, As),
    findall(E, ( explanation(As, E), E \== [] ), Es),
    write_lines('all_explanations.txt', Es),
    halt.

% explanation(+Atoms, -E): for each atom, no abducible, A :- t or A :- f.
explanation([], []).
explanation([A|As], E) :-
    explanation(As, E0),
    (   E = E0
    ;   E = [clause((A:-[t]))|E0]
    ;   E = [clause((A:-[f]))|E0]
    ).
