INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('SDRR-FR001', 'Dragon de Basalte', 'Vous pouvez Invoquer Spécialement cette carte en bannissant 2 monstres Dragon de votre Cimetière.', 'TERRE', 'Dragon/Effet', 'Ultra Rare', 3000, 2500, 8, NULL, NULL, NULL, NULL, NULL),
('SR08-FR001', 'Pont Indigo', 'Ciblez 1 monstre dans votre Cimetière : ajoutez-le à votre main.', 'Magie', NULL, 'Commune', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('SDSB-FR001', 'Requin Cobalt', 'Si vous contrôlez un autre monstre EAU : cette carte peut attaquer directement.', 'EAU', 'Poisson/Effet', 'Commune', 1700, 1000, 4, NULL, NULL, NULL, NULL, NULL),
('AC19-FR001', 'Almanach Érable', 'Piochez 1 carte. Si c''est un monstre, vous pouvez le révéler pour gagner 1000 LP.', 'Magie', NULL, 'Prismatic Secret Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('TN19-FR001', 'Sentinelle de Lin', 'Une fois par tour : vous pouvez annuler les dommages de combat que vous subiriez.', 'LUMIÈRE', 'Elfe/Effet', 'Platinum Secret Rare', 1400, 1600, 4, NULL, NULL, NULL, NULL, NULL),
('DUDE-FR001', 'Tricorne des Rubans', 'Si cette carte détruit un monstre au combat : elle peut attaquer encore une fois.', 'TERRE', 'Dinosaure/Effet', 'Ultra Rare', 2600, 2000, 7, NULL, NULL, NULL, NULL, NULL),
('DUPO-FR001', 'Prisme Lilas', 'Lorsque votre adversaire active un effet de monstre : annulez cet effet.', 'Piège', NULL, 'Ultra Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
