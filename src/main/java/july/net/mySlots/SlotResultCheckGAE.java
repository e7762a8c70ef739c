/*
 * Scores one spin of a grid held as nine symbol numbers at positions 0 to 8, read as three groups
 * of three: 0–2, 3–5 and 6–8. getwinCode stores the grid in wheelNo. doResultCheck then runs eight
 * line checks: the three groups plus the triples 3,1,8 / 6,1,5 / 3,0,6 / 4,1,7 / 5,2,8. It also
 * runs a check for two or more 8s and an all-fruit check, and any hit turns the result from -1
 * into 0. The line checks write per-line outcomes into win_line and the 8s scan writes win_77, so
 * getWinLine and getWin77 are read after getwinCode. check_adv adds looser line wins: a 0 at the
 * triple's first position, or bar symbols 5 to 7 on all three positions.
 */
package july.net.mySlots;

class SlotResultCheckGAE {

    	private final static short SYMBOL_1 = 0x01;                       	// 珠子
    	private final static short SYMBOL_2 = 0x02; 						// 櫻桃
    	private final static short SYMBOL_3 = 0x03; 						// 檸檬
    	private final static short SYMBOL_4 = 0x04; 						// 橘子
    	private final static short SYMBOL_5 = 0x05; 						// BAR
    	private final static short SYMBOL_6 = 0x06; 						// BAR
    	private final static short SYMBOL_7 = 0x07; 						// BAR
    	private final static short SYMBOL_8 = 0x08; 						// 77
    	/**
    	 * The per-line count arrays have nine slots indexed by symbol, so wheelNo values must stay
    	 * within 0 to 8; a 9 in wheelNo would throw.
    	 */
    	private final static short SYMBOL_9 = 0x09; 						// 百搭(WILD)
    	private final static short NOTHING  = -1; 							// 沒中
    	
    	/**
    	 * After getwinCode this is only 0 or -1, because doResultCheck returns only 0 or NOTHING.
    	 */
    	private int winCode = -1; // 中獎代碼

    	/**
    	 * The caller's array itself is stored, not a copy. The line checks index up to 8 and
    	 * win_77 has nine slots, so the array must have exactly nine entries.
    	 */
    	private int[] wheelNo; 																// wheel位置
    	private short winning; 																// 中獎編號
    	/**
    	 * Each line check replaces this, so after a full check it holds the counts from
    	 * sameCheck8, the last one run.
    	 */
    	private int[] sameNoCounts = new int[9]; 											// 數字組合
    	/**
    	 * Written by the line checks whenever a value repeats within a triple, and reset to -1 at
    	 * the start of each doResultCheck.
    	 */
    	private int sameNo = -1; 														    // 相同圖騰
    	/**
    	 * One slot per line: the symbol for three equal values, 0 for a check_adv hit or the
    	 * all-fruit reset, and -1 for no win.
    	 */
    	private int[] win_line = new int[8];
    	/**
    	 * One slot per position: 1 where the position holds 8, else -1.
    	 */
    	private int[] win_77 = new int[9];
    	private int[] line_1_pos ;
    	private int[] line_2_pos ;
    	private int[] line_3_pos ;
    	private int[] line_4_pos ;
    	private int[] line_5_pos ;
    	private int[] line_6_pos ;
    	private int[] line_7_pos ;
    	private int[] line_8_pos ;
    	
		/**
		 * line_1_pos and line_6_pos rely on Java's default zeros, giving {0,1,2} and {3,0,6}, the
		 * same triples the line checks build locally.
		 */
		SlotResultCheckGAE() {
			line_1_pos = new int[3];
			line_1_pos[1]= 1;
			line_1_pos[2]= 2;
			line_2_pos = new int[]{3,4,5};
			line_3_pos = new int[]{6,7,8};
			line_4_pos = new int[]{3,1,8};
			line_5_pos = new int[]{6,1,5};
			line_6_pos = new int[3];
			line_6_pos[0]=3;
			line_6_pos[2]=6;
			line_7_pos = new int[]{4,1,7};
			line_8_pos = new int[]{5,2,8};
		}
    		    
		/**
		 * 回傳中獎代碼
		 * 0:沒中獎 1:珠子 2:櫻桃 3:檸檬 4:橘子 5:1BAR 6:2BAR 7:3BAR 8:77 9:百搭(WILD) 
		 * @param wheelNo
		 * @return int winCode
		 */
	    	
	    int getwinCode(int[] wheelNo) {
	        		
    		// The check methods read this field, not a parameter, so it must be set before
    		// doResultCheck runs.
    		this.wheelNo = wheelNo;			     
    		winning = doResultCheck();
    		// Must follow doResultCheck, since it converts the winning value just stored.
    		doCovertWinCode();
    		return winCode;
    	}
	    	
    	/**
    	 * 將中獎編號轉換成中獎代碼
    	 */
	    	
	    void doCovertWinCode() {
	
	    	// The reset means any value without a case ends as -1.
	    	winCode = -1;	    								
	    	// winning only ever comes from doResultCheck as 0 or -1, so only case 0 and default
	    	// are reached through getwinCode.
	    	switch (winning) {
        		case 0: winCode = 0; break;							// 沒中獎
        		case SYMBOL_1: winCode = 1; break;                      	// 珠子  
        		case SYMBOL_2: winCode = 2; break;                      	// 櫻桃 
            	case SYMBOL_3: winCode = 3;        						
				break;                   	  							// 檸檬
            	case SYMBOL_4: winCode = 4; 								// 橘子         		
            	break;                      	
            	case SYMBOL_5: winCode = 5;                            	// 1BAR
            	break;                     
            	case SYMBOL_6: winCode = 6;                             	// 2BAR
            	break;                       	
            	case SYMBOL_7: winCode = 7;                             	// 3BAR
            	break;                        
            	case SYMBOL_8: winCode = 8;                             	// 77
            	break;			 			
            	case SYMBOL_9: winCode = 9;                             	// 百搭(WILD)
            	break;            
            	default:    winCode = -1;                			// 異常中獎號碼
			break;
        	}
    	}

    	private short doResultCheck() {
    		
    		// Starts as NOTHING. Each of the three tests below can only set it to 0, so any single
    		// hit makes the spin a win.
    		short myCheck = NOTHING;
    		int wildCount = 0;
			int wheelLeng = 9;
			int counts1[] = new int[wheelLeng];	
			int counts2[] = new int[wheelLeng];	
			sameNo = -1;
			int m_locky77 = 0; 
		    // Counts 8s across the whole grid and marks each position in win_77.
		    for(int i = 0; i < wheelNo.length; i++) { 
		    	if(wheelNo[i] == 8) {
		    		m_locky77++;
		    		win_77[i] = 1;
		    	}
		    	else win_77[i] = -1; 	    			
	    	}	    		    
		    // wildCount is 0, so sameCheck1 to sameCheck3 scan all three positions of their group.
		    int sameCount1 = sameCheck1(wheelNo, wildCount) ;
		    int sameCount2 = sameCheck2(wheelNo, wildCount) ;		    
		    int sameCount3 = sameCheck3(wheelNo, wildCount) ;
		    int sameCount4 = sameCheck4(wheelNo, wildCount) ;
		    int sameCount5 = sameCheck5(wheelNo, wildCount) ;
		    int sameCount6 = sameCheck6(wheelNo, wildCount) ;
		    int sameCount7 = sameCheck7(wheelNo, wildCount) ;
		    int sameCount8 = sameCheck8(wheelNo, wildCount) ;
		    // Each line check returns 1 when its line counts as a win, either three equal values
		    // or a check_adv hit.
		    if(sameCount1 == 1 || sameCount2 == 1 || sameCount3 == 1 || sameCount4 == 1 || sameCount5 == 1 || sameCount6 == 1 || sameCount7 == 1 || sameCount8 == 1 ) {
		    	myCheck = 0;
		    }
		    
		    // Two 8s anywhere count as a win, for example at positions 0 and 7, whatever the lines
		    // hold.
		    if(m_locky77>=2) {
		    	myCheck = 0;
		    }
		    
		    int m_full_fruit = full_fruit_check(); // 沒有任何圖騰一定有線中獎
		    // On an all-fruit grid every win_line slot is overwritten with 0, replacing the symbol
		    // or -1 the line checks wrote.
		    if(m_full_fruit == 0) {
		    	myCheck = 0;
		    	win_line[0]=0;
		    	win_line[1]=0;
		    	win_line[2]=0;
		    	win_line[3]=0;
		    	win_line[4]=0;
		    	win_line[5]=0;
		    	win_line[6]=0;
		    	win_line[7]=0;
		    }
		    
			return myCheck;		
    	}
    	
    	/**
    	 * Returns -1 at the first value above 4 or equal to 3, so 0 only means every value is in
    	 * {0,1,2,4}. For example {0,1,2,4,0,1,2,4,0} gives 0, and a single 3 gives -1. An empty
    	 * array also gives -1, since the loop never sets 0.
    	 */
    	int full_fruit_check(){
		  int m_ck = -1;
		   	for(int i = 0; i < wheelNo.length; i++) {
	    		if(wheelNo[i] > 4) { 
	    			m_ck = -1;	    		
	    			break;	    			
	    		}   	
		      	if(wheelNo[i] == 3) { 
	    			m_ck = -1;	    		
	    			break;	    			
	    		}
	    		m_ck = 0;  // in case of all fruit 
	    	}    	
		   	return m_ck;   	
    	}
    	

    	/**
    	 * Wheel第一排肚雞檢查
    	 */
    	private int sameCheck1(final int[] checkWheelNos, int wildCount) {
    		// Indexed by symbol value, so each checked value must be 0 to 8.
    		int tmpsameNoCounts[] = new int[9]; // 0-8 圖騰出現次數  
			int sameNoSize = 0;			
			// sameNoSize counts distinct values. For {4,4,4}, the first 4 raises it to 1 and the
			// next two set sameNo to 4, leaving size 1.
			for (int i = 0; i < 3 - wildCount; i++) {
				if (tmpsameNoCounts[checkWheelNos[i]] == 0) {
					sameNoSize++;
				} else {
					sameNo = checkWheelNos[i];
				}
				tmpsameNoCounts[checkWheelNos[i]] += 1;
			}
			setArrarysame(tmpsameNoCounts);
			// A size of 1 means all three values are equal, and sameNo then holds that value.
			if(sameNoSize == 1) {
				win_line[0] = sameNo;			
			}
			else win_line[0] = -1;
					
			// check_adv returns only 0 on a hit. The line is then recorded as 0 and the size
			// forced to 1, so doResultCheck treats it as a win.
			if(sameNoSize != 1){
				// Default zero at index 0 makes the triple {0,1,2}.
				int m_i[]= new int[3];
				m_i[1] = 1;
				m_i[2] = 2;
				int m_ck = check_adv(m_i);
				if(m_ck!=-1) {
				   sameNoSize = 1;
				   win_line[0] = m_ck; 											
				}
			}
			return sameNoSize;
    	}
    	
    	
    	/**
    	 * Wheel第二排肚雞檢查
    	 */

    	
    	private int sameCheck2(final int[] checkWheelNos, int wildCount) {
    		int tmpsameNoCounts[] = new int[9]; // 0-8 圖騰出現次數  
			int sameNoSize = 0;					
			for (int i = 3; i < 6 - wildCount; i++) {
				if (tmpsameNoCounts[checkWheelNos[i]] == 0) {
					sameNoSize++;
				} else {
					sameNo = checkWheelNos[i];
				}
				tmpsameNoCounts[checkWheelNos[i]] += 1;				
			}
			setArrarysame(tmpsameNoCounts);			
			if(sameNoSize == 1) {
				win_line[1] = sameNo;			
			}
			else win_line[1] = -1;
			
			if(sameNoSize != 1){
				int m_i[]= new int[]{3,4,5};
				int m_ck = check_adv(m_i);
				if(m_ck!=-1) {
					sameNoSize = 1;
					win_line[1] = m_ck; 								
				}
			}
			return sameNoSize;
    	}
    	    	
    	/**
    	 * Wheel第三排肚雞檢查
    	 */
    	
    	private int sameCheck3(final int[] checkWheelNos, int wildCount) {
    		int tmpsameNoCounts[] = new int[9]; // 0-8 圖騰出現次數  
			int sameNoSize = 0;			
			for (int i = 6; i < 9 - wildCount; i++) {
				if (tmpsameNoCounts[checkWheelNos[i]] == 0) {
					sameNoSize++;
				} else {
					sameNo = checkWheelNos[i];
				}
				tmpsameNoCounts[checkWheelNos[i]] += 1;				
			}
			setArrarysame(tmpsameNoCounts);						
			if(sameNoSize == 1) {
				win_line[2] = sameNo;		
			}
			else win_line[2] = -1;
			
			if(sameNoSize != 1){
				int m_i[]= new int[]{6,7,8};
				int m_ck = check_adv(m_i);
				if(m_ck!=-1) {
					sameNoSize = 1;
					win_line[2] = m_ck; 										
				}
			}
			return sameNoSize;
    	}
    	
    	
    	/**
    	 * Wheel第四排肚雞檢查
    	 */
    	
    	private int sameCheck4(final int[] checkWheelNos, int wildCount) {
    		// From here on the line checks ignore wildCount and always read their three fixed
    		// positions.
    		int m_i[]= new int[]{3,1,8}; 
    		int tmpsameNoCounts[] = new int[9]; // 0-8 圖騰出現次數  
			int sameNoSize = 0;		
			for (int j = 0; j < 3; j++) {
				int i = m_i[j];
				if (tmpsameNoCounts[checkWheelNos[i]] == 0) {
					sameNoSize++;
				} else {
					sameNo = checkWheelNos[i];
				}
				tmpsameNoCounts[checkWheelNos[i]] += 1;
			}
			setArrarysame(tmpsameNoCounts);						
			if(sameNoSize == 1) {
				win_line[3] = sameNo;		
			}
			else win_line[3] = -1;
			
			if(sameNoSize != 1){
				int m_ck = check_adv(m_i);
				if(m_ck!=-1) {
					sameNoSize = 1;
					win_line[3] = m_ck; 										
				}
			}
			return sameNoSize;
    	}
    	    	
	    	
    	/**
    	 * Wheel第五排肚雞檢查
    	 */
    	
    	private int sameCheck5(final int[] checkWheelNos, int wildCount) {//6,1,5 
    		int m_i[]= new int[]{6,1,5}; 
    		int tmpsameNoCounts[] = new int[9]; // 0-8 圖騰出現次數  
			int sameNoSize = 0;
			
			for (int j = 0; j < 3; j++) {
				int i = m_i[j];
				if (tmpsameNoCounts[checkWheelNos[i]] == 0) {
					sameNoSize++;
				} else {
					sameNo = checkWheelNos[i];
				}
				tmpsameNoCounts[checkWheelNos[i]] += 1;
			}
			setArrarysame(tmpsameNoCounts);						
			if(sameNoSize == 1) {
				win_line[4] = sameNo;		
			}
			else win_line[4] = -1;
			
			if(sameNoSize != 1){
				int m_ck = check_adv(m_i);
				if(m_ck!=-1) {
					sameNoSize = 1;
					win_line[4] = m_ck; 												
				}
			}
			return sameNoSize;
    	}
    	
    	/**
    	 * Wheel第六排肚雞檢查
    	 */
    	
    	private int sameCheck6(final int[] checkWheelNos, int wildCount) { //3,0,6 
    		// Includes position 0, the only triple here that does.
    		int m_i[]= new int[]{3,0,6}; 
    		int tmpsameNoCounts[] = new int[9]; // 0-8 圖騰出現次數  
			int sameNoSize = 0;				
			for (int j = 0; j < 3; j++) {
				int i = m_i[j];
				if (tmpsameNoCounts[checkWheelNos[i]] == 0) {
					sameNoSize++;
				} else {
					sameNo = checkWheelNos[i];
				}
				tmpsameNoCounts[checkWheelNos[i]] += 1;
			}
			setArrarysame(tmpsameNoCounts);						
			if(sameNoSize == 1) {
				win_line[5] = sameNo;		
			}
			else win_line[5] = -1;
			
			if(sameNoSize != 1){
				int m_ck = check_adv(m_i);
				if(m_ck!=-1) {
					sameNoSize = 1;
					win_line[5] = m_ck; 												
				}
			}
			return sameNoSize;
    	}
    	
    	/**
    	 * Wheel第七排肚雞檢查
    	 */
    	
    	private int sameCheck7(final int[] checkWheelNos, int wildCount) { //4,1,7 
    		int m_i[]= new int[]{4,1,7}; 
    		int tmpsameNoCounts[] = new int[9]; // 0-8 圖騰出現次數  
			int sameNoSize = 0;			
			for (int j = 0; j < 3; j++) {
				int i = m_i[j];
				if (tmpsameNoCounts[checkWheelNos[i]] == 0) {
					sameNoSize++;
				} else {
					sameNo = checkWheelNos[i];
				}
				tmpsameNoCounts[checkWheelNos[i]] += 1;
			}
			setArrarysame(tmpsameNoCounts);						
			if(sameNoSize == 1) {
				win_line[6] = sameNo;		
			}
			else win_line[6] = -1;
			
			if(sameNoSize != 1){
				int m_ck = check_adv(m_i);
				if(m_ck!=-1) {
					sameNoSize = 1;
					win_line[6] = m_ck; 												
				}
			}
			return sameNoSize;
    	}
    	
    	/**
    	 * Wheel第八排肚雞檢查
    	 */
    	
    	private int sameCheck8(final int[] checkWheelNos, int wildCount) { //5,2,8 
    		int m_i[]= new int[]{5,2,8}; 
    		int tmpsameNoCounts[] = new int[9]; // 0-8 圖騰出現次數  
			int sameNoSize = 0;				
			for (int j = 0; j < 3; j++) {
				int i = m_i[j];
				if (tmpsameNoCounts[checkWheelNos[i]] == 0) {
					sameNoSize++;
				} else {
					sameNo = checkWheelNos[i];
				}
				tmpsameNoCounts[checkWheelNos[i]] += 1;
			}
			setArrarysame(tmpsameNoCounts);						
			if(sameNoSize == 1) {
				win_line[7] = sameNo;		
			}
			else win_line[7] = -1;
			
			if(sameNoSize != 1){
				int m_ck = check_adv(m_i);
				if(m_ck!=-1) {
					sameNoSize = 1;
					win_line[7] = m_ck; 												
				}
			}
			return sameNoSize;
    	}
    	
    	/**
    	 * Same counting over the first positions, but the count array has six slots, so values
    	 * above 5 throw. It updates sameNoCounts and sameNo but not win_line.
    	 */
    	private int old_sameCheck(final int[] checkWheelNos, int wildCount) {
			
    		int tmpsameNoCounts[] = new int[6]; // 0-5 圖騰出現次數  
			int sameNoSize = 0;			
			for (int i = 0; i < 3 - wildCount; i++) {
				if (tmpsameNoCounts[checkWheelNos[i]] == 0) {
					sameNoSize++;
				} else {
					sameNo = checkWheelNos[i];
				}
				tmpsameNoCounts[checkWheelNos[i]] += 1;
			}
			setArrarysame(tmpsameNoCounts);			
			return sameNoSize;
    	}
    	
    	private void setArrarysame(int[] sameNoCounts) {
    		this.sameNoCounts = sameNoCounts;
    	}

    	/**
    	 * Returns 0, not a symbol code, when either looser test hits, and -1 otherwise; the 7 from
    	 * check_bar is not passed on.
    	 */
    	int check_adv(int[] m_arr) {
    		int m_rt = -1;
    		int m_apple = check_apple(m_arr);
    		int m_bar =   check_bar(m_arr);	
    		if(m_apple != -1) {
    			m_rt = 0;    			
    		}	
    		if(m_bar != -1) {
    			m_rt = 0;
    		}
    		return m_rt;
    	} 
    	
    	/**
    	 * Returns 0 only when the triple's first position holds 0. The second test can add to
    	 * m_acc only if m_arr[1] is scanned after m_arr[0]. For {3,1,8}, index 1 comes before 3,
    	 * so m_acc is still 0 there.
    	 */
    	int check_apple(int[] m_arr) {
    		int m_rt = -1;
    		int m_acc = 0;
    		for(int i = 0; i < wheelNo.length; i++) { 
	    			if(i == m_arr[0] && wheelNo[i] == 0) {
	    				m_acc++;
	    				m_rt = wheelNo[i];
	    			}
	    			if(i == m_arr[1] && wheelNo[i] == 0 && m_acc >= 1) {
	    				m_acc++;
	    				m_rt = wheelNo[i];	    				
	    			}
	    			int thirdPos = m_arr[2]; // 第三格不計入
	    	}    
    		return m_rt;
    	}
    	
    	/**
    	 * Counts the triple's positions holding 5, 6 or 7, and mixed bars count. For example 5,7,6
    	 * gives 3, so it returns SYMBOL_7.
    	 */
    	int check_bar(int[] m_arr) {
    		int m_rt = -1;
    		int m_acc = 0;
    		for(int i = 0; i < wheelNo.length; i++) { 
	    			if(i == m_arr[0] && ( wheelNo[i] == 5 || wheelNo[i] == 6 || wheelNo[i] == 7) ) {
	    				m_acc++;
	    			}
	    			if(i == m_arr[1] && ( wheelNo[i] == 5 || wheelNo[i] == 6 || wheelNo[i] == 7) ) {
	    				m_acc++;
	    			}
	    			if(i == m_arr[2] && ( wheelNo[i] == 5 || wheelNo[i] == 6 || wheelNo[i] == 7) ) {
	    				m_acc++;
	    			}
	    			
	    	}    
    		if(m_acc >= 3) {
    			m_rt = SYMBOL_7;
    		}
    		return m_rt;
    	}
    	
    	private int[] getArrarysame() {
    		return sameNoCounts;
    	}
    	
    	/**
    	 * Returns the field array itself, so the next getwinCode overwrites what a caller holds.
    	 */
    	int[] getWinLine(){
    		return win_line;
    	}
    	
    	int[] getWin77(){
    		return win_77;
    	}
    	
}
