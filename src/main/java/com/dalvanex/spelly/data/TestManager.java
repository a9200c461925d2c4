package com.dalvanex.spelly.data;

import com.dalvanex.screens.PlayGameScreen;
import com.dalvanex.spelly.Assets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

public class TestManager {
	private static TestManager instance=null;
	public ArrayList<SpellingTest> tests=new ArrayList<SpellingTest>();
	public Dictionary dictionary=new Dictionary();
	public int numTestsFromFile=0;
	/**
	 * private constructor
	 */
	private TestManager() 
	{
		// Saved tests take priority; data/tests.txt is parsed only when nothing could be loaded.
		tests=(ArrayList<SpellingTest>)Assets.specialOps.loadObject("tests.bin");
		if(tests==null)
		{
			String fileContents=Assets.specialOps.readTextFile("data/tests.txt");
			// Carriage returns are stripped so parseInt works with Windows line endings.
			// StringTokenizer skips blank lines. Expected layout: a test count, then for each test
			// a name line, a word-count line and that many word lines.
			StringTokenizer	tok=new StringTokenizer(fileContents.replace("\r",""), "\n");
			try
			{

				tests=new ArrayList<SpellingTest>();
				int numtests=Integer.parseInt(tok.nextToken());
				for(int tst=0;tst<numtests;tst++)
				{
					SpellingTest newTest=new SpellingTest();
					newTest.testName=tok.nextToken();
					int numWords=Integer.parseInt(tok.nextToken());
					for(int wrd=0;wrd<numWords;wrd++)
					{
						String nxt=tok.nextToken().trim().replace("\n", "").replace("\r", "");
						newTest.words.add(nxt);					
					}
					tests.add(newTest);
					numTestsFromFile++;
				}

			}
			catch(Exception es)
			{
				// Parsing stops at the first bad or missing line. Tests completed before that stay
				// in the list.
				es.printStackTrace();
			}
		}
		String fileContents=Assets.specialOps.readTextFile("data/dict.txt");
		StringTokenizer	tok=new StringTokenizer(fileContents, "\n");
		while(tok.hasMoreTokens())
		{
			String nxt=tok.nextToken().trim().replace("\n", "").replace("\r", "");
			dictionary.words.add(nxt);
		}		
		Collections.sort(dictionary.words.words, new WordComparator());		
		SpellingTest fakeDictionaryTest=new SpellingTest();
		fakeDictionaryTest.testName="dictionary";
		// Index 0 always holds an empty placeholder test named "dictionary", so tests from the
		// file start at index 1.
		tests.add(0, fakeDictionaryTest);
	}	
	/**
	 * the singleton accessable by all
	 * @return singleton
	 */
	public static TestManager getInstance()
	{
	    // Created on first call. Construction reads tests.bin and the text assets.
	    if(instance == null) 
	    {
	       instance = new TestManager();
	    }
	    return instance;
	}	
	/**
	 * how many tests we have in memory
	 * @return
	 */
	public int getNumTests()
	{
		return tests.size();
	}
	/**
	 * how many test we have from the file 
	 * @return
	 */
	public int getNumTestsFromFile()
	{
		return numTestsFromFile;
	}	
	/**
	 * save the current users' tests to file
	 */
	public void save()
	{
		// The placeholder is taken out so that tests.bin holds only real tests, and it is put back
		// at index 0 afterwards.
		SpellingTest sp=tests.get(0);
		tests.remove(0);
		for(SpellingTest wp:tests) 
		{ 
			// This sorts the in-memory lists too, case-insensitively, not just the saved copy.
			Collections.sort(wp.words.words, new WordComparator()); 
		}		
		Assets.specialOps.saveObject(tests, "tests.bin");	
		tests.add(0, sp);
	}
	/**
	 * return a randomly scrambledlist of words
	 * @param testOrdinal
	 * @return
	 */
	public WordList getRandList(int testOrdinal)
	{
		// Index 0 is the placeholder, which has no words.
		SpellingTest test=tests.get(testOrdinal);
		WordList wl=new WordList();
		for(int l=0;l<test.words.words.size();l++)
		{
			wl.add(test.words.words.get(l));
		}
		int size=test.words.words.size();
		// Up to 50 random pair swaps rather than a full shuffle. Only swapped words are trimmed,
		// a one-word list never changes and a list without words is returned empty.
		for(int l=0;size>0 && l<50;l++)
		{	
			int ord=Math.abs(PlayGameScreen.rnd.nextInt(size));
			int ord2=Math.abs(PlayGameScreen.rnd.nextInt(size));
			if(ord!=ord2)
			{
			String w1=wl.words.get(ord).trim();
			String w2=wl.words.get(ord2).trim();
			wl.words.set(ord, w2);			
			wl.words.set(ord2, w1);	
			}
		}
		return wl;
	}
	/**
	 * get a WordList of the dictionary words with length between minSize and maxSize
	 * @param minSize
	 * @param maxSize
	 * @return list with matching words
	 */
	public WordList getMinLength(int minSize,int maxSize)
	{
		// Both bounds are inclusive: min 3, max 5 keeps "cat" and "apple". Words come back
		// untrimmed, in dictionary order.
		WordList wl=new WordList();
		for(int ord=0;ord<dictionary.words.words.size(); ord++)
		{
			String x=dictionary.words.words.get(ord);
			if((x.length()>=minSize)&&(x.length()<=maxSize))
			{
				wl.words.add(x);
			}				
		}
		return wl;
	}	
	/**
	 * get a random array of n words with size between min and max size
	 * @param size
	 * @param minSize
	 * @return list with random words
	 */
	public WordList randListOf(int size, int minSize, int maxSize)
	{
		WordList wl=new WordList();
		WordList tmp=getMinLength(minSize, maxSize);
		// Picks with replacement, so the same word can appear more than once. A size of 0 or less
		// returns an empty list.
		while(wl.words.size()<size)
		{
			int ord=Math.abs(PlayGameScreen.rnd.nextInt(tmp.words.size()));
			String word=tmp.words.get(ord).trim();
			wl.add(word);
		}
		return wl;
	}
}
