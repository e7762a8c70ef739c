/*
 * Scores a 3x3 grid of nine symbol indices by checking eight fixed lines of three cells and
 * recording per-line matches in win_line and cells holding symbol 8 in win_77. getwinCode stores
 * the grid, runs doResultCheck, and maps its result to winCode. A line counts when its three cells
 * are equal, when check_bar finds symbols 5 to 7 in all three, or when check_apple finds symbol 0
 * at its first listed cell. Two or more 8s anywhere, or a grid made only of symbols 0, 1, 2 and 4,
 * also win. Because doResultCheck yields only NOTHING or 0, getwinCode returns -1 or 0.
 */
package july.net.mySlots;

class SlotResultCheck
{
	private final static  short NOTHING = -1;
	private final static  short A = 1;
	private final static  short B = 2;
	private final static  short C = 3;
	private final static  short D = 4;
	private final static  short E = 5;
	private final static  short F = 6;
	private final static  short G = 7;
	private final static  short H = 8;
	private final static  short I = 9;

	private int winCode = -1;
	private short winning;
	/**
	 * wheelNo must hold at least nine entries, each 0 to 8, because cells up to index 8 are read
	 * and every value indexes a nine-slot count array.
	 */
	private int[] wheelNo;
	private int[] sameNoCounts = new int[9];
	private int sameNo = -1;

	/**
	 * One slot per checked line: -1 for no match, otherwise the symbol matched, or 0 for all slots
	 * after a full-fruit win.
	 */
	private int[] win_line = new int[8];
	/**
	 * Slot i is 1 when cell i shows symbol 8 and -1 otherwise; cells past index 8 would overflow
	 * the array.
	 */
	private int[] win_77 = new int[9];

	/**
	 * The call order matters: doResultCheck fills win_line and win_77 from wheelNo, so the getters
	 * show this grid only after this call.
	 */
	int getwinCode(final int[] winNo)
	{
		wheelNo = winNo;
		winning = doResultCheck();		
		doCovertWinCode();

		return winCode;
	}

	void doCovertWinCode() 
	{
		// Any value other than -1 to 9 ends as -1 through the default branch.
		winCode = -1;

		switch(winning) 
		{

			case NOTHING : winCode = -1;break;              // 沒有獎金
			case 0  : winCode = 0;break;
			case A  : winCode = 1;break;
			case B  : winCode = 2;break;
			case C  : winCode = 3;break;
			case D  : winCode = 4;break;
			case E  : winCode = 5;break;
			case F  : winCode = 6;break;
			case G  : winCode = 7;break;               // BAR
			case H  : winCode = 8;break;               // 7
			case I  : winCode = 9;break;
			default : winCode = -1;
		}
	}

	private short doResultCheck()
	{
		// myCheck only ever becomes NOTHING or 0, so the other cases of the mapping are never
		// reached from here.
		short myCheck = NOTHING;
		// wildCount stays 0, so the three row checks each cover all three cells of their row.
		int  wildCount = 0;
		int wheelLeng = 9;
		int[] wheelCounts = new int[wheelLeng];
		int[] wheelCounts1 = new int[wheelLeng];
		sameNo = -1;
		
		int m_locky77 = 0;
		
		for (int i=0; i<wheelNo.length; i++) {
		    if (wheelNo[i] == 8) {
		    	m_locky77 = m_locky77 + 1;
		    	win_77[i] = 1;
		    	}
		    else
		        win_77[i]= -1;
			}
		

		// Each check returns 1 when its line matches, and writes that line's win_line slot as a
		// side effect.
		int sameCount1 = sameCheck1(wheelNo, wildCount);      
		int sameCount2 = sameCheck2(wheelNo, wildCount);      
		int sameCount3 = sameCheck3(wheelNo, wildCount);      
		int sameCount4 = sameCheck4(wheelNo, wildCount);      
		int sameCount5 = sameCheck5(wheelNo, wildCount);      
		int sameCount6 = sameCheck6(wheelNo, wildCount);      
		int sameCount7 = sameCheck7(wheelNo, wildCount);      
		int sameCount8 = sameCheck8(wheelNo, wildCount);      
		
		
		if ((sameCount1 == 1) || (sameCount2 == 1) || (sameCount3 == 1) || (sameCount4 == 1) || (sameCount5 == 1) || (sameCount6 == 1) || (sameCount7 == 1) || (sameCount8 == 1))
		   myCheck = 0;
		
		
		// 77特別規則檢查
		   
		  if (m_locky77 >= 2) {
			   // Two or more 8s win even when no line matches, for example cells 0 and 5.
			   myCheck = 0;
		      }
	
		  // 水果全鎖中獎檢查
		  int m_full_fruit = full_fruit_check();
		  // A full-fruit win overwrites every win_line slot with 0, hiding any symbols found on
		  // individual lines.
		  if (m_full_fruit == 0) {
			   myCheck = 0;
			   win_line[0] = 0;
			   win_line[1] = 0;
			   win_line[2] = 0;
			   win_line[3] = 0;
			   win_line[4] = 0;
			   win_line[5] = 0;
			   win_line[6] = 0;
			   win_line[7] = 0;
		      }

		return myCheck;
	}

	
	/**
	 * Returns 0 only if every cell holds 0, 1, 2 or 4; it stops with -1 at the first other value,
	 * and returns -1 for an empty array.
	 */
	int full_fruit_check ()
	{
		int m_ck= -1;
		for (int i = 0 ; i < wheelNo.length; i++) {
		    if (wheelNo[i] > 4) {
		    	m_ck = -1;
		    	break;
		    }
		    else if (wheelNo[i] == 3) {
		    	m_ck = -1;
		    	break;	
		    	}
		     else
		    	m_ck = 0;
		    	
		}
		return m_ck;
	}
	
	
	private int sameCheck1(final int[] checkWheelNos, final int wildCount)
	{
		int[] tmpsameNoCounts = new int[9];
		int sameNoSize = 0;

		// sameNoSize counts distinct symbols on the line: 5,5,5 gives 1, and 5,5,2 gives 2.
		for (int i=0; i<3-wildCount; i++)
		{
			if (tmpsameNoCounts[checkWheelNos[i]] == 0)
				sameNoSize = sameNoSize+1 ;
			else
				sameNo = checkWheelNos[i];

			tmpsameNoCounts[checkWheelNos[i]]++;
		}
		// sameNoCounts is replaced on every check, so after doResultCheck it holds the counts from
		// the last one, sameCheck8.
		setArrarysame(tmpsameNoCounts);


		if (sameNoSize == 1) 
		   win_line[0] = sameNo;
		else 
		   win_line[0] = -1;
		
		
		// When the cells differ, check_adv can still turn the line into a win with symbol 7 or 0.
		if (sameNoSize != 1) {
			int m_i[] = new int[3] ;
			m_i[0] = 0;
			m_i[1] = 1;
			m_i[2] = 2;
			
			int m_ck = check_adv(m_i);
			
			if (m_ck != -1) {
				sameNoSize = 1 ;
				win_line[0] = m_ck;
				}	
		} 
		return sameNoSize;
	}

	private int sameCheck2(final int[] checkWheelNos, final int wildCount)
	{
		int[] tmpsameNoCounts = new int[9];
		int sameNoSize = 0;

		for (int i=3; i<6-wildCount; i++)
		{
			if (tmpsameNoCounts[checkWheelNos[i]] == 0)
				sameNoSize= sameNoSize+1 ;
			else
				sameNo = checkWheelNos[i];

			tmpsameNoCounts[checkWheelNos[i]]++;
		}
		setArrarysame(tmpsameNoCounts);

		if (sameNoSize == 1) 
		   win_line[1] = sameNo;
		else 
		   win_line[1] = -1;

		
		if (sameNoSize != 1) {
			int m_i[] = new int[3] ;
			m_i[0] = 3;
			m_i[1] = 4;
			m_i[2] = 5;

			int m_ck = check_adv(m_i);
			
			if (m_ck != -1) {
				sameNoSize = 1 ;
				win_line[1] = m_ck;
				}}
		
		return sameNoSize;
	}
	
	private int sameCheck3(final int[] checkWheelNos, final int wildCount)
	{
		int[] tmpsameNoCounts = new int[9];
		int sameNoSize = 0;

		for (int i=6; i<9-wildCount; i++)
		{
			if (tmpsameNoCounts[checkWheelNos[i]] == 0)
				sameNoSize= sameNoSize+1 ;
			else
				sameNo = checkWheelNos[i];

			tmpsameNoCounts[checkWheelNos[i]]++;
		}
		setArrarysame(tmpsameNoCounts);

		if (sameNoSize == 1) 
		   win_line[2] = sameNo;
		else 
		   win_line[2] = -1;
		
		if (sameNoSize != 1) {
			int m_i[] = new int[3] ;
			m_i[0] = 6;
			m_i[1] = 7;
			m_i[2] = 8;

			int m_ck = check_adv(m_i);
			
			if (m_ck != -1) {
				sameNoSize = 1 ;
				win_line[2] = m_ck;
				}}

		
		return sameNoSize;
	}
	
	
	private int sameCheck4(final int[] checkWheelNos, final int wildCount)
	{
		
		// This line reads cells 3, 1 and 8; the later checks each use their own fixed triple.
		int m_i[] = new int[3] ;
		m_i[0] = 3;
		m_i[1] = 1;
		m_i[2] = 8;

		int[] tmpsameNoCounts = new int[9];
		int sameNoSize = 0;

		for (int i:m_i)
		{
			if (tmpsameNoCounts[checkWheelNos[i]] == 0)
				sameNoSize= sameNoSize+1 ;
			else
				sameNo = checkWheelNos[i];

			tmpsameNoCounts[checkWheelNos[i]]++;
		}
		setArrarysame(tmpsameNoCounts);

		if (sameNoSize == 1) 
		   win_line[3] = sameNo;
		else 
			win_line[3] = -1;
		

		
		if (sameNoSize != 1) {
			int m_ck = check_adv(m_i);
			
			if (m_ck != -1) {
				sameNoSize = 1 ;
				win_line[3] = m_ck;
				}}
		
		return sameNoSize;
	}
	
	private int sameCheck5(final int[] checkWheelNos, final int wildCount)
	{
		
		int m_i[] = new int[3] ;
		m_i[0] = 6;
		m_i[1] = 1;
		m_i[2] = 5;

		int[] tmpsameNoCounts = new int[9];
		int sameNoSize = 0;

		for (int i:m_i)
		{
			if (tmpsameNoCounts[checkWheelNos[i]] == 0)
				sameNoSize= sameNoSize+1 ;
			else
				sameNo = checkWheelNos[i];

			tmpsameNoCounts[checkWheelNos[i]]++;
		}
		setArrarysame(tmpsameNoCounts);

		if (sameNoSize == 1) 
		   win_line[4] = sameNo;
		else 
		   win_line[4] = -1;

		if (sameNoSize != 1) {
			int m_ck = check_adv(m_i);
			
			if (m_ck != -1) {
				sameNoSize = 1 ;
				win_line[4] = m_ck;
				}}
		
		return sameNoSize;
	}
	
	private int sameCheck6(final int[] checkWheelNos, final int wildCount)
	{
		
		int m_i[] = new int[3] ;
		m_i[0] = 3;
		m_i[1] = 0;
		m_i[2] = 6;

		int[] tmpsameNoCounts = new int[9];
		int sameNoSize = 0;

		for (int i:m_i)
		{
			if (tmpsameNoCounts[checkWheelNos[i]] == 0)
				sameNoSize= sameNoSize+1 ;
			else
				sameNo = checkWheelNos[i];

			tmpsameNoCounts[checkWheelNos[i]]++;
		}
		setArrarysame(tmpsameNoCounts);

		if (sameNoSize == 1) 
		   win_line[5] = sameNo;
		else 
		   win_line[5] = -1;
		
		
		
		if (sameNoSize != 1) {
			int m_ck = check_adv(m_i);
			
			if (m_ck != -1) {
				sameNoSize = 1 ;
				win_line[5] = m_ck;
				}}
		

		return sameNoSize;
	}

	private int sameCheck7(final int[] checkWheelNos, final int wildCount)
	{
		
		int m_i[] = new int[3] ;
		m_i[0] = 4;
		m_i[1] = 1;
		m_i[2] = 7;

		int[] tmpsameNoCounts = new int[9];
		int sameNoSize = 0;

		for (int i:m_i)
		{
			if (tmpsameNoCounts[checkWheelNos[i]] == 0)
				sameNoSize= sameNoSize+1 ;
			else
				sameNo = checkWheelNos[i];

			tmpsameNoCounts[checkWheelNos[i]]++;
		}
		setArrarysame(tmpsameNoCounts);

		if (sameNoSize == 1) 
		   win_line[6] = sameNo;
		else 
			win_line[6] = -1;
		
		

		if (sameNoSize != 1) {
			int m_ck = check_adv(m_i);
			
			if (m_ck != -1) {
				sameNoSize = 1 ;
				win_line[6] = m_ck;
				}}
		
		return sameNoSize;
	}
	
	private int sameCheck8(final int[] checkWheelNos, final int wildCount)
	{
		
		int m_i[] = new int[3] ;
		m_i[0] = 5;
		m_i[1] = 2;
		m_i[2] = 8;

		int[] tmpsameNoCounts = new int[9];
		int sameNoSize = 0;

		for (int i:m_i)
		{
			if (tmpsameNoCounts[checkWheelNos[i]] == 0)
				sameNoSize= sameNoSize+1 ;
			else
				sameNo = checkWheelNos[i];

			tmpsameNoCounts[checkWheelNos[i]]++;
		}
		setArrarysame(tmpsameNoCounts);

		
		if (sameNoSize == 1) 
		   win_line[7] = sameNo;
		else 
			win_line[7] = -1;
		
		

		if (sameNoSize != 1) {
			int m_ck = check_adv(m_i);
			
			if (m_ck != -1) {
				sameNoSize = 1 ;
				win_line[7] = m_ck;
				}}
		
		
		return sameNoSize;
	}
	
	private int old_sameCheck(final int[] checkWheelNos, final int wildCount)
	{
		int[] tmpsameNoCounts = new int[6];
		int sameNoSize = 0;

		for (int i=0; i<3-wildCount; i++)
		{
			if (tmpsameNoCounts[checkWheelNos[i]] == 0)
				sameNoSize= sameNoSize+1 ;
			else
				sameNo = checkWheelNos[i];

			tmpsameNoCounts[checkWheelNos[i]]++;
		}
		setArrarysame(tmpsameNoCounts);


		return sameNoSize;
	}
	

	
	private void setArrarysame(final int[] arry)
	{
		sameNoCounts = arry;
	}
	
	/**
	 * check_bar is applied after check_apple, so a bar match overrides an apple match; for
	 * example, cells 5, 6, 7 give 7.
	 */
	int check_adv(final int []  m_arr) {
		int m_rt = -1;
		int m_apple = check_apple(m_arr);
		int m_bar = check_bar(m_arr);

		if (m_apple != -1)
			m_rt = m_apple;

		if (m_bar != -1)
			m_rt = m_bar;
		
		return m_rt;
	}
	
	/**
	 * The loop visits cells in index order, so the second-cell check passes only if that index is
	 * higher than the first cell's. The first-cell match alone already sets the result to 0, so
	 * any line whose first listed cell is 0 returns 0.
	 */
	int check_apple(final int [] m_arr) {
		int m_rt = -1;
		int m_acc = 0;
		
		for (int i=0;i<wheelNo.length;i++) {
			if ((i == m_arr[0]) && (wheelNo[i] == 0)) {
				m_acc++;
				m_rt = wheelNo[i];
				}
			
			if ((i == m_arr[1]) && (wheelNo[i] == 0) && (m_acc >= 1)) {
				m_acc++;
				m_rt = wheelNo[i];
				}
			
			if ((i == m_arr[2]) && (wheelNo[i] == 0) && (m_acc >= 1))
				;				
		} // end of for
		
		return m_rt;
	}
	
	
	/**
	 * Each listed cell holding 5, 6 or 7 adds one to m_acc; the triples have distinct cells, so
	 * all three must match to reach 3.
	 */
	int check_bar(final int [] m_arr) {
		int m_rt = -1;
		int m_acc = 0;
		
		for (int i=0;i<wheelNo.length;i++) {
			if ((i == m_arr[0]) && ((wheelNo[i] == 5) ||(wheelNo[i] == 6) ||  (wheelNo[i] == 7))) {
				m_acc++;
				}
			
			if ((i == m_arr[1]) && ((wheelNo[i] == 5) || (wheelNo[i] == 6) || (wheelNo[i] == 7))) {
				m_acc++;
				}
			if ((i == m_arr[2]) && (((wheelNo[i] == 5) || (wheelNo[i] == 6)) || (wheelNo[i] == 7))) {
				m_acc++;
				}
			
		} // end of for
		
		if (m_acc >= 3) {
				m_rt = G;
		}
		
		return m_rt;
	}
	

	private int[] getArrarysame()
	{
		return sameNoCounts;
	}

	
	/**
	 * The field itself is returned, so the caller sees the values written by the next getwinCode
	 * call.
	 */
	int[] getWinLine() {
		return win_line;
		}
	
	int[] getWin77() {
		return win_77;
		}
	
}
