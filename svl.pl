% svl.pl: the 2-valued TP, 3-valued SvL and 3-valued Fitting operators on the
% ground program in gp.pl, and the goals that MainFrorm runs to get the least
% model (output.txt), its iterations (output2.txt) or one step (iterate.txt).
% An interpretation is P-N: the sorted lists of the true and the false atoms.

:- module(svl, [writeleastmodel/0, writeleastmodel_tp/0, writeleastmodel_fitting/0,
                writeleastmodel_split/0, writeleastmodel_split_tp/0,
                writeleastmodel_fitting_split/0, writeiterateonce/0,
                writeiterateoncetp/0, writeiterateonceft/0,
                read_terms/2, load_program/1, rule/2, literal_atom/2,
                write_model/3, write_lines/2]).

:- dynamic rule/2.

writeleastmodel :- write_model(svl, ['gp.pl'], 'output.txt').
writeleastmodel_tp :- write_model(tp, ['gp.pl'], 'output.txt').
writeleastmodel_fitting :- write_model(fitting, ['gp.pl'], 'output.txt').

writeleastmodel_split :- write_iterations(svl).
writeleastmodel_split_tp :- write_iterations(tp).
writeleastmodel_fitting_split :- write_iterations(fitting).

writeiterateonce :- write_step(svl).
writeiterateoncetp :- write_step(tp).
writeiterateonceft :- write_step(fitting).

% write_model(+Op, +Files, +Out): the least model of the program in Files under Op.
write_model(Op, Files, Out) :-
    load_program(Files),
    iterations(Op, Js),
    last(Js, M),
    write_lines(Out, [M]),
    halt.

write_iterations(Op) :-
    load_program(['gp.pl']),
    iterations(Op, Js),
    write_lines('output2.txt', Js),
    halt.

% write_step(+Op): Op applied once to the interpretation of i.pl.
write_step(Op) :-
    load_program(['gp.pl']),
    read_terms('i.pl', Ts),
    memberchk(iPosTemp(P0), Ts),
    memberchk(iNegTemp(N0), Ts),
    sort(P0, P),
    sort(N0, N),
    step(Op, P-N, J),
    write_lines('iterate.txt', [J]),
    halt.

% read_terms(+File, -Terms): the terms of File, in order.
read_terms(File, Terms) :-
    setup_call_cleanup(open(File, read, S), read_stream(S, Terms), close(S)).

read_stream(S, Terms) :-
    read_term(S, T, []),
    (   T == end_of_file
    ->  Terms = []
    ;   Terms = [T|Ts],
        read_stream(S, Ts)
    ).

% load_program(+Files): each clause((H:-B)) of Files becomes rule(H, B).
load_program(Files) :-
    retractall(rule(_, _)),
    forall(( member(F, Files), read_terms(F, Ts), member(clause((H:-B)), Ts) ),
           assertz(rule(H, B))).

write_lines(File, Terms) :-
    setup_call_cleanup(open(File, write, S),
                       forall(member(T, Terms), write_term_line(S, T)),
                       close(S)).

write_term_line(S, P-N) :- !,
    write(S, P), write(S, '-'), write(S, N), nl(S).
write_term_line(S, T) :-
    write(S, T), nl(S).

% literal_atom(+L, -A): A is the atom of literal L; t and f have none.
literal_atom(n(A), A) :- !.
literal_atom(A, A) :- A \== t, A \== f.

program_atoms(As) :-
    findall(A, ( rule(H, B), member(L, [H|B]), literal_atom(L, A) ), L),
    sort(L, As).

true_in(t, _) :- !.
true_in(f, _) :- !, fail.
true_in(n(A), I) :- !, false_in(A, I).
true_in(A, P-_) :- memberchk(A, P).

false_in(f, _) :- !.
false_in(t, _) :- !, fail.
false_in(n(A), I) :- !, true_in(A, I).
false_in(A, _-N) :- memberchk(A, N).

body_true(B, I) :- forall(member(L, B), true_in(L, I)).
body_false(B, I) :- member(L, B), false_in(L, I), !.

% all_bodies_false(+A, +I): every clause of A has a false body under I.
all_bodies_false(A, I) :- \+ ( rule(A, B), \+ body_false(B, I) ).

true_heads(I, P) :-
    findall(H, ( rule(H, B), body_true(B, I) ), P0),
    sort(P0, P).

% step(+Op, +I, -J): J is the operator Op applied to I.
step(svl, I, P-N) :-
    true_heads(I, P),
    findall(A, ( rule(A, _), all_bodies_false(A, I) ), N0),
    sort(N0, N).
step(fitting, I, P-N) :-
    true_heads(I, P),
    program_atoms(As),
    include([A]>>all_bodies_false(A, I), As, N).
step(tp, P0-_, P-N) :-
    program_atoms(As),
    subtract(As, P0, N0),
    true_heads(P0-N0, P),
    subtract(As, P, N).

% iterations(+Op, -Js): J1 = Op([],[]), J2 = Op(J1), ... up to the first Jk
% that Op maps to itself or, as TP may, to an earlier Ji.
iterations(Op, Js) :-
    step(Op, []-[], J1),
    iterate(Op, [J1], Js).

iterate(Op, [J|Seen], Js) :-
    step(Op, J, K),
    (   memberchk(K, [J|Seen])
    ->  reverse([J|Seen], Js)
    ;   iterate(Op, [K, J|Seen], Js)
    ).
