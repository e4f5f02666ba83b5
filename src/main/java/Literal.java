/**
 * Parses one literal's text into a name, a negation flag and typed arguments. The constructor
 * trims the text and calls getName before getArgument, because getArgument finds the arguments
 * from the name. A leading n( marks the literal as negative, and the name is then taken from
 * inside it. getArgument splits what follows the last ( on commas; a piece that starts with an
 * uppercase letter gets type 1 and sets hasVariable, and any other piece gets type 2. For p(X,a)
 * the name is p and the arguments are X (type 1) and a (type 2). For n(p(X)) the name is p,
 * isNegative is true and the single argument is X, with the extra ) dropped.
 */
public class Literal {
	String all = "";
	String argument = "";
	Arguments[] arguments;
	String name = "";
	int argumentType = 0;
	boolean isGround = false;
	boolean hasArguments= false;
	boolean hasVariable = false;
	boolean isNegative = false;
	
	public Literal (String v){
		all = v.trim();
		getName();
		getArgument();
	}
	
	public String getArgument() {
		String newAll = all;
		String aux;
		if(all.contains(("("))){
			int posArgument = all.indexOf(name) + name.length() + 1;
			if(posArgument<all.length()){
				int p1 = newAll.lastIndexOf("(") + 1;
				int p2;
				int p3;
				int cont = 0;
				int num = countOccurrences(newAll, ',');
				hasArguments = true;
				arguments = new Arguments[num + 1];
				while(newAll.length() > 0) {
					Arguments thisArg = new Arguments();
					p2 = newAll.lastIndexOf(")");
					p3 = newAll.indexOf(",");
					if (newAll.indexOf(",") > 0) {
						aux = newAll.substring(p1, p3);
						newAll = newAll.substring(p3+1, newAll.length());
						p1 = 0;
					} else {
						if(isNegative) {
							aux = newAll.substring(p1, p2-1);
						} else {
							aux = newAll.substring(p1, p2);
						}
						newAll = "";
					}
			
					//Colocar os valores de arguments[] nos arguments[i]
					char ch = aux.charAt(0);
					if (Character.isUpperCase(ch)) {
						//e-variável				
						thisArg.setType(1);
						hasVariable = true;
					} else {
						//n-constante
						thisArg.setType(2);
					}
					thisArg.setValue(aux);
					arguments[cont] = thisArg;
					cont = cont + 1;
				}
			}else{
				hasArguments = false;
				argumentType = 0;
				argument = "";
			}
		}else{
			hasArguments = false;
			argumentType = 0;
			argument = "";
		}
		return argument;
	}
		
	public String getName() {
		if(all.contains("(")) {
			if(all.startsWith("n(")){
				isNegative = true;
				int p1 = all.indexOf("(");
				String aux = all.substring(p1+1);
				if(aux.contains("(")) {
					int p2 = aux.indexOf("(");
					name = aux.substring(0, p2);	
				} else {
					name = aux.substring(0, aux.length()-1);	
				}
			} else {
				int p1 = all.indexOf("(");
				name = all.substring(0, p1);	
			}
		} else name = all;
		return name;
	}

	private void getVariables() {
	}

	public static int countOccurrences(String haystack, char needle)
	{
	    int count = 0;
	    for (int i=0; i < haystack.length(); i++)
	    {
	        if (haystack.charAt(i) == needle)
	        {
	            count++;
	        }
	    }
	    return count;
	}
}
