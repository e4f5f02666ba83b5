% ground.pl: goal ground_program reads the program that MainFrorm writes to
% input.pl and writes its ground program to gp.pl, one clause((H:-B)). a line:
% every ground clause, and every instance of a clause with variables whose
% variables are replaced by constants that occur in the program.

:- use_module(svl, [read_terms/2, literal_atom/2]).

ground_program :-
    read_terms('input.pl', Ts),
    findall(C, ( member(T, Ts), ( T = clause(C) ; T = clause_a(C) ) ), Cs),
    findall(K, ( member(C, Cs), constant(C, K) ), Ks0),
    sort(Ks0, Ks),
    findall(C, ( member(C, Cs), term_variables(C, Vs), maplist([V]>>member(V, Ks), Vs) ), Gs0),
    list_to_set(Gs0, Gs),
    setup_call_cleanup(open('gp.pl', write, S),
                       forall(member(G, Gs), ( write(S, clause(G)), write(S, '.'), nl(S) )),
                       close(S)),
    halt.

% constant(+Clause, -K): K is a constant argument of a literal of Clause.
constant((H:-B), K) :-
    member(L, [H|B]),
    literal_atom(L, A),
    compound(A),
    arg(_, A, K),
    atomic(K).
